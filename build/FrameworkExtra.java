/*
 * Reads each "type/name" line, looks up its id as a static int field of the matching android.R
 * nested class in the given jar, and writes two files: a placeholder definition to values.xml and
 * a public entry that pins the name to that id in public.xml. Both writers stay open for the whole
 * loop, so each line kept adds one line to each file. After both are closed, an
 * AndroidManifest.xml declaring package "android" is written next to res.
 */
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;

/**
 * Writes a small "android" resource package holding the framework resources that library resources
 * name but Debian's API 29 framework-res.apk lacks (android:lStar, @android:color/system_*), each
 * pinned to its real id, read from android-all's android.R classes.
 * Usage: java FrameworkExtra.java android-all.jar wanted.txt outdir   (wanted.txt: "type/name" lines)
 */
public class FrameworkExtra {
    public static void main(String[] args) throws Exception {
        // A null parent means this loader sees only the jar and the bootstrap classes, so
        // android.R is read from the jar and not from the tool's own class path.
        ClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, null);
        List<String> wanted = Files.readAllLines(new File(args[1]).toPath());
        File values = new File(args[2], "res/values");
        values.mkdirs();
        try (PrintWriter res = new PrintWriter(new File(values, "values.xml"));
             PrintWriter pub = new PrintWriter(new File(values, "public.xml"))) {
            res.println("<resources>");
            pub.println("<resources>");
            for (String line : wanted) {
                // A blank line splits to one empty part, and a line with a second slash gives
                // three parts; both fail the two-part check and are skipped.
                String[] parts = line.trim().split("/");
                if (parts.length != 2) continue;
                String type = parts[0], name = parts[1];
                int id;
                try {
                    // If a type has no R class or a name has no field, the lookup throws and that
                    // line is dropped without output.
                    Field field = Class.forName("android.R$" + type, false, loader).getField(name);
                    id = field.getInt(null);
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                // Keeps only ids whose byte at bits 16 to 23 is below 0x20; for example 0x01010123
                // gives 0x01 and is written, while 0x01200000 gives 0x20 and is skipped.
                if (((id >> 16) & 0xff) >= 0x20) continue;
                switch (type) {
                    case "attr": res.println("<attr name=\"" + name + "\" format=\"float\"/>"); break;
                    case "color": res.println("<color name=\"" + name + "\">#ff808080</color>"); break;
                    case "dimen": res.println("<dimen name=\"" + name + "\">0dp</dimen>"); break;
                    case "string": res.println("<string name=\"" + name + "\">" + name + "</string>"); break;
                    // R field names carry underscores where style names have dots, so
                    // Theme_Material is written back as Theme.Material; the public entry applies
                    // the same replace so both files name the same style.
                    case "style": res.println("<style name=\"" + name.replace('_', '.') + "\"/>"); break;
                    default: res.println("<item type=\"" + type + "\" name=\"" + name + "\"/>");
                }
                // toHexString does not pad, so 0x0101001f is written as "0x101001f".
                pub.println("<public type=\"" + type + "\" name=\"" + (type.equals("style") ? name.replace('_', '.') : name) + "\" id=\"0x" + Integer.toHexString(id) + "\"/>");
            }
            res.println("</resources>");
            pub.println("</resources>");
        }
        try (PrintWriter manifest = new PrintWriter(new File(args[2], "AndroidManifest.xml"))) {
            manifest.println("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>");
        }
    }
}
