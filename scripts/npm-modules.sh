#!/usr/bin/env bash
# Compiles the React Native module packages' Java sources that npm-jars.sh took from npm
# (target/npm/src) into target/classes, against the build's compile classpath ($1) and the AARs'
# classes that android-resources.sh put there. Run by Maven in the initialize phase, after it, so
# that every later step (and ../shared/probe) finds these classes as it finds the libraries'.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
stamp=$T/npm/src.done
[ -f "$stamp" ] && [ -z "$(find $T/npm/src -newer "$stamp" -name '*.java' | head -1)" ] && exit 0
find $T/npm/src -name '*.java' > $T/npm/src.list
if javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xlint:-options \
    -cp "$T/classes:$1" -d $T/classes @$T/npm/src.list > $T/npm/javac.log 2>&1; then
  touch "$stamp"
else
  cat $T/npm/javac.log; exit 1
fi
