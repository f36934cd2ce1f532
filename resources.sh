#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that the dependency plugin copied to
# target/aar, puts their classes where javac, kotlinc and surefire see them, and links their
# resources with the app's through Debian's aapt2 into target/app.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar/unpacked" "$T/classes" "$T/aar/test-classes"
libraries=()
packages=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  dir="$T/aar/unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in
    "$T"/aar/main/*) classes="$T/classes" ;;
    *) classes="$T/aar/test-classes" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  # Only the app's own libraries' resources are linked; the test libraries' classes are enough.
  if [ "$classes" = "$T/classes" ] && [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$dir-res.zip"
    libraries+=("$dir-res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir src/main/res -o "$T/app-res.zip"
aapt2 link --auto-add-overlay --warn-manifest-validation -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  "${libraries[@]}" -R "$T/app-res.zip" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java "$T/generated-sources/r" -o "$T/app.ap_"
# The committed R.java holds the app's ids (pinned by res/values/public.xml); only the libraries'
# R classes are compiled from the link.
rm "$T/generated-sources/r/com/jalverel/webview/R.java"
