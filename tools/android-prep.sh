#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to target/aar/{compile,test}/.
# 1) classes.jar + libs/*.jar of every AAR -> target/classes (main) or target/test-classes (test)
# 2) aapt: R.java for the app + every AAR package with resources, and the resource APK for Robolectric
# 3) R classes compiled straight into target/classes
# 4) com/android/tools/test_config.properties, which Robolectric reads from the test class path
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target X=$PWD/target/aar-unpacked FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$T/r"; mkdir -p "$X" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=() : > "$X/test-components.xml"
for aar in "$T"/aar/*/*.aar; do
  d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ $aar == */aar/test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ $out = "$T/test-classes" ] && sed -n '/<application>/,/<\/application>/p' "$d/AndroidManifest.xml" | sed '1d;$d' >> "$X/test-components.xml"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 fixes: it knows no <id/> tag (aapt2 syntax), and android:lStar is API 31, unknown to the
# API-29 framework-res.apk: drop it from the styleable ...
grep -rlE '<id |android:lStar' "$X" --include='*.xml' | xargs -r sed -i -E \
  's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; /<attr name="android:lStar" *\/>/d; s/ android:lStar="[^"]*"//g'
# manifest for Robolectric = app manifest + <application> children of test AARs (ui-test-manifest's ComponentActivity)
awk -v f="$X/test-components.xml" '/<\/application>/{while ((getline l < f) > 0) print l} {print}' \
  src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" -S src/main/res "${res[@]}" -I "$FW" \
  --extra-packages "$(IFS=:; echo "com.syvonix.chat:com.syvonix.common_resources:${pkgs[*]}")" -J "$T/r" -F "$T/resources.ap_"
# ... and alias the removed R.styleable.*_android_lStar index to the app:lStar one (androidx.core reads it)
find "$T/r" -name R.java -exec sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.galletro.progress360
PROPS
