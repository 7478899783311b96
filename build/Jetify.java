/*
 * Rewrites every .class file under each directory argument in place, passing each one through
 * ASM's ClassRemapper so that old support-library type names become androidx or material names. A
 * name is looked up in NAMES first, then checked against two package-prefix rules, and otherwise
 * left as it is. Each directory's files are all listed before any file is rewritten.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points the compiled ARouter and SmartRefreshLayout classes' references to the old support library
 * at androidx, as Jetifier does, so that they run on an androidx class path.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java <classes-dir>...
 */
public class Jetify {
    /**
     * Exact entries are checked before the prefix rules, so android/support/v4/view/ViewPager goes
     * to androidx/viewpager/widget rather than androidx/core/view. Lookup uses the whole internal
     * name, so a nested type needs its own "$" entry.
     */
    static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/AppBarLayout$OnOffsetChangedListener",
                    "com/google/android/material/appbar/AppBarLayout$OnOffsetChangedListener"));

    static String map(String name) {
        if (NAMES.containsKey(name)) return NAMES.get(name);
        // 27 is the length of "android/support/annotation/", so android/support/annotation/NonNull
        // becomes androidx/annotation/NonNull.
        if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
        // 24 is the length of "android/support/v4/view/", so android/support/v4/view/ViewCompat
        // becomes androidx/core/view/ViewCompat.
        if (name.startsWith("android/support/v4/view/")) return "androidx/core/view/" + name.substring(24);
        return name;
    }

    public static void main(String[] args) throws IOException {
        // ClassRemapper sends type names it finds in the class, including those inside descriptors
        // and signatures, through this single map method.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk is collected into a list and closed before any file is written, so no file
            // is rewritten while the directory stream is still open.
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path path : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(path));
            // With flags 0, neither the max sizes nor the stack map frames are recomputed; the
            // remapper only renames types, so the values read in are kept and the type names
            // inside frames are renamed along with the rest.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // Overwrites the original file. A second run changes nothing more, because androidx
            // and material names match neither NAMES nor the two prefixes.
            Files.write(path, writer.toByteArray());
            }
        }
    }
}
