#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes into
# target/classes, and has aapt make the R classes and the resource table (target/resources.ap_)
# from src/main/res and the AARs' res folders. Run by Maven in the initialize phase.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res_args=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # cube-sdk's in/srain/cube/views/loadmore stays out: stubs/java holds the app's fork of it.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' 'in/srain/cube/views/loadmore/*'
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# The React Native module packages' res (npm-jars.sh), as a library's res.
for dir in $T/npm/res/*; do
  [ -d "$dir" ] && res_args+=(-S "$dir")
done
for aar in $T/aar-test/*.aar; do
  [ -f "$aar" ] && unzip -q -o "$aar" classes.jar -d $T/aar-test/tmp && \
    unzip -q -o $T/aar-test/tmp/classes.jar -d $T/test-classes -x 'META-INF/*'
done
# The project's own R packages beside the manifest's (the checked-in R classes stay as they are).
pkgs+=(com.talleno.cbase com.talleno.config com.talleno.cwidget)
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# The plug-in host's tests install a small plug-in APK made from a manifest (src/test/plugin).
aapt package -f -M src/test/plugin/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/test-plugin.apk
