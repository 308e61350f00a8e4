#!/usr/bin/env bash
# Fetches what only the npm registry serves (`npm pack` into target/npm). Run by Maven in the
# initialize phase, before android-resources.sh.
# - JPush 3.0.9 ships inside jpush-react-native, its jcore inside jcore-react-native: their classes
#   go into target/classes, as android-resources.sh does for the AARs' classes.
# - React Native 0.46.4 ships its AAR in a Maven layout under package/android: it goes to
#   target/aar beside the served AARs, and android-resources.sh unpacks it and gives its res to aapt.
# - The five RN module packages ship Java sources (and res): they go to target/npm/src and
#   target/npm/res/<package>; npm-modules.sh compiles them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/npm $T/classes
jar_from() {  # package@version, the jar's path in the package's android/libs/
  local jar=$T/npm/$2
  if [ ! -f "$jar" ]; then
    local tgz=$(cd $T/npm && npm pack --silent "$1" | tail -1)
    tar -xzf "$T/npm/$tgz" -C $T/npm --strip-components=3 "package/android/libs/$2"
  fi
  if [ ! "$jar.done" -nt "$jar" ]; then
    unzip -q -o "$jar" -d $T/classes
    touch "$jar.done"
  fi
}
jar_from jpush-react-native@2.1.3 jpush-android-3.0.9.jar
jar_from jcore-react-native@1.2.2 jcore-android-1.1.7.jar

tgz() {  # package@version: the tarball's path (fetched once)
  local f=$T/npm/${1%@*}-${1##*@}.tgz
  [ -f "$f" ] || (cd $T/npm && npm pack --silent "$1" >/dev/null)
  echo "$f"
}
rn=$T/aar/react-native.aar
if [ ! -f "$rn" ]; then
  mkdir -p $T/aar
  tar -xzf "$(tgz react-native@0.46.4)" -O \
    package/android/com/facebook/react/react-native/0.46.4/react-native-0.46.4.aar > "$rn.tmp"
  mv "$rn.tmp" "$rn"
fi
src_from() {  # package@version, the folder of its AndroidManifest.xml, java/ and res/
  local name=${1%@*} d=$T/npm/module
  [ -f "$T/npm/src/.$name" ] && return
  rm -rf $d; mkdir -p $d $T/npm/src
  tar -xzf "$(tgz "$1")" -C $d "package/android/$2"
  cp -r $d/package/android/$2/java/. $T/npm/src/
  [ -d $d/package/android/$2/res ] && mkdir -p $T/npm/res && cp -r $d/package/android/$2/res $T/npm/res/$name
  rm -rf $d
  touch "$T/npm/src/.$name"
}
src_from react-native-code-push@4.1.0-beta app/src/main
src_from react-native-svg@5.3.2 src/main
src_from react-native-vector-icons@4.3.0 src/main
src_from react-native-camera@0.10.0 src/main
src_from react-native-image-crop-picker@0.15.3 src/main
