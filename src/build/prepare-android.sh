#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars (Maven can't read them) and packages the
# app's and the libraries' resources with Debian's aapt, for Robolectric.
#   main AARs: classes into TARGET/classes, res to aapt; test AARs: classes into TARGET/test-classes
#   TARGET/resources.ap_: the resource APK; TARGET/generated-sources/r: the libraries' R classes
# Usage: prepare-android.sh TARGET   (run by pom.xml at initialize, from the project folder)
set -euo pipefail
t=$1
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # Debian's aapt (Android 10) reads neither <id name=.../> nor the API 31 attribute lStar.
      { grep -rlE '<id name=|android:lStar' "$d/res" || true; } | xargs -r sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d'
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# The app's own R is checked in (res/values/public.xml keeps its ids).
rm "$t/generated-sources/r/cloud/vellatec/mail/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=cloud.vellatec.mail
EOF
