#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aars, puts their classes on the
# class path (androidx.test ones on the test class path), and runs aapt on the app's and the
# AARs' resources: R.java to target/generated-sources/r, packed resources to target/resources.ap_.
# Called by the pom (antrun, generate-sources) with the project folder as $1.
set -e
B=$1
T=$B/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
S=()
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then
    case $(basename "$a") in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    (cd "$out" && jar xf "$d/classes.jar")
  fi
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  -A "$B/src/main/assets" -I "$FRAMEWORK" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.mediacompat \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalmemex\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
