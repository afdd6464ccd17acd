#!/bin/bash
# Build step (run by the pom): unpacks the AARs, puts their classes on the class path and makes R
# and the resource apk with Debian's aapt, then tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/classes/com/android/tools
for a in $T/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
done
args=()
for d in $T/aars/*/res; do [ -d "$d" ] && args+=(-S "$d"); done
pk=$( (for m in $T/aars/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m"; done; echo cn.priraren.framework) |
  sort -u | tr '\n' ':' | sed 's/:$//')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pk"
# The first commit holds its own cn.telbevo.pstch.Manifest: aapt's copy would clash with it.
rm -f $T/generated-sources/r/cn/telbevo/pstch/Manifest.java
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.telbevo.pstch
P
