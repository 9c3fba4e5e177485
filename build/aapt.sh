#!/usr/bin/env bash
# Takes in the AARs that copy-dependencies left in target/aar, as Maven puts none on a class path:
# their classes.jar goes into target/classes, and Debian's aapt compiles their resources with the
# app's into target/app.ap_, writing the libraries' R classes to target/generated-sources/r.
# Robolectric finds that package, the manifest and the assets through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
# The ad stand-in's drawable is in stubs/res; its R class is written here too.
res=(-S stubs/res)
pkgs=(com.google.android.gms.ads.impl)
for aar in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        # aapt reads no <id name="x"/> tag in values; the same id as an item it takes.
        for f in $(grep -rl '<id name=' "$d/res" || true); do
            sed -i 's/<id name=/<item type="id" name=/' "$f"
        done
        res+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # androidx.recyclerview keeps the R.java that the source tree holds.
    if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.recyclerview ]; then
        pkgs+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$extra"
# The app's own R.java is in the source tree.
rm -f $t/generated-sources/r/com/jalmerio/class12mathsSolution/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$t/app.ap_
android_custom_package=com.jalmerio.class12mathsSolution
EOF
