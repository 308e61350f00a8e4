#!/usr/bin/env bash
# Fetches the jars that only the npm registry serves (`npm pack` into target/npm) and puts their
# classes into target/classes, as android-resources.sh does for the AARs' classes. Run by Maven in
# the initialize phase. JPush 3.0.9 ships inside jpush-react-native, its jcore inside
# jcore-react-native.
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
