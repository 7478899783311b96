#!/bin/bash
# The Android part of the build that Maven has no plug-in for here (see ../shared/BUILD-NOTES.md):
#  1. target/src: the project's sources less the files left out of the build (build/excluded.txt);
#  2. the AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar unpacked
#     into target/classes; ARouter's references to the old support library pointed at androidx;
#  3. aapt (Debian's, API 29): R.java for the app and every library package, and the resource apk
#     that Robolectric loads; a small "android" package supplies newer framework ids;
#  4. Robolectric's test_config.properties.
# Usage: prepare.sh <android-all.jar>
set -e
ANDROID_ALL=$1
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf $T/src && mkdir -p $T/src
cp -rs "$PWD/src/main/java/." $T/src/
grep -v '^\s*#' build/excluded.txt | grep -v '^\s*$' | while read -r pattern; do
  (cd $T/src && rm -rf $pattern)
done

# 2. AARs onto the class path (once per set of AARs)
stamp=$(ls -l $T/aars | md5sum | cut -d' ' -f1)
if [ "$(cat $T/aars.stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $T/aar && mkdir -p $T/aar $T/classes
  for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    unzip -q -o "$a" -d $T/aar/$n
    [ -f $T/aar/$n/classes.jar ] && unzip -q -o $T/aar/$n/classes.jar -d $T/classes || true
    for j in $T/aar/$n/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $T/classes || true
    done
  done
  java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" build/Jetify.java $T/classes/com/alibaba/android/arouter $T/classes/com/scwang
  python3 build/libres.py $T/aar $T/libres
  echo "$stamp" > $T/aars.stamp
fi

# 3. resources
python3 build/public_ids.py
res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
res_args+=(-S $T/libres/material-1.11.0 -S $T/libres/appcompat-1.6.1)
packages=com.lib.core:com.lib.widget
[ -f stubs/r-packages.txt ] && packages=$packages:$(grep -v '^\s*$' stubs/r-packages.txt | paste -sd:)
for d in $T/libres/*; do
  case $d in */material-1.11.0|*/appcompat-1.6.1) ;; *) res_args+=(-S "$d") ;; esac
done
for m in $T/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] && packages=$packages:$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
done
if [ ! -f $T/android-extra.apk ]; then
  aapt dump resources $FW 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' \
    | awk '{print $4}' | sed 's/^android://' | sort -u > $T/framework.txt
  grep -rhoE '(@|\?)android:[a-z]+/[A-Za-z0-9_.]+|name="android:[A-Za-z0-9_]+"' $T/libres \
    | sed -E 's/^name="android:([^"]+)"/attr\/\1/; s/^[@?]android://' | sort -u \
    | comm -23 - $T/framework.txt > $T/framework-wanted.txt
  rm -rf $T/android-extra && java build/FrameworkExtra.java "$ANDROID_ALL" $T/framework-wanted.txt $T/android-extra
  aapt package -f -x -M $T/android-extra/AndroidManifest.xml -S $T/android-extra/res -I $FW -F $T/android-extra.apk
fi
rm -rf $T/generated-sources/r $T/resources.ap_ && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I $FW -I $T/android-extra.apk -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 | grep -v 'Package not found for resource #0101\|^ResourceType W' || true
[ -f $T/resources.ap_ ] && [ -f $T/generated-sources/r/com/mellevex/drivers/R.java ]
# Every other package's R names the app's R: its nested classes extend the app's, whose fields they inherit.
python3 - $T/generated-sources/r $packages <<'PY'
import os, re, sys
root, packages = sys.argv[1], sys.argv[2].split(':')
app = os.path.join(root, 'com/mellevex/drivers/R.java')
text = open(app).read().replace('public static final class', 'public static class')
open(app, 'w').write(text)
kinds = re.findall(r'public static class (\w+)', text)
for package in packages:
    folder = os.path.join(root, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    body = ''.join('    public static final class %s extends com.mellevex.drivers.R.%s {}\n' % (k, k) for k in kinds)
    open(os.path.join(folder, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))
PY

# 4. Robolectric
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mellevex.drivers
EOF
