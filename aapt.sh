#!/bin/bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that Maven copied to target/aar, puts
# their classes into target/classes, and makes R (for the app and each AAR with resources) and the
# resource apk target/app.apk with aapt.
set -e
T=target
mkdir -p $T/classes $T/gen
RES=()
PKGS=
for aar in $T/aar/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
    if [ -n "$(find "$d/res" -type f 2>/dev/null)" ]; then
        RES+=(-S "$d/res")
        PKGS=$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" \
    --extra-packages "${PKGS#:}" -J $T/gen -F $T/app.apk
javac --release 8 -nowarn -d $T/classes $(find $T/gen -name '*.java')
