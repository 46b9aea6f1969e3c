#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, runs the Android resource step
# (aapt makes com.prinelio.app.R and the libraries' R classes, and the resource package Robolectric reads),
# and lays out the source set: src/main/java less the files that build-excludes.txt names.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-classes $T/aar $T/generated-sources/main $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AAR classes into target/classes (unpacked once per AAR; what earlier compiles left there is cleared)
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $T/aar-classes
  done
  touch "$d/.done"
done
rsync -a --delete $T/aar-classes/ $T/classes/

# 2. resources: aapt against the API-29 framework, R for the app and each library
python3 scripts/android_res.py

# 3. the source set
sed -n 's#^src/main/java/#/#p' build-excludes.txt > $T/excludes.rsync
rsync -a --delete --delete-excluded --exclude-from=$T/excludes.rsync src/main/java/ $T/generated-sources/main/

# 4. stubs/, and where ObjectBox's native library can't be had (Arm Linux; PRINELIO_OBJECTBOX_JVM=1 asks for it
#    anywhere) the in-memory stand-in of its store from stubs/objectbox-jvm
rsync -a --delete --exclude objectbox-jvm/ stubs/ $T/generated-sources/stubs/
if [ "$(uname -m)" = aarch64 ] || [ "${PRINELIO_OBJECTBOX_JVM:-}" = 1 ]; then
  rsync -a stubs/objectbox-jvm/ $T/generated-sources/stubs/
fi
