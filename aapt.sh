#!/bin/sh
# Run by the pom in generate-sources: unpacks the AARs that Maven copied to target/aars, puts
# their classes in target/classes (Maven puts no AAR on a class path) and makes R for the app
# and every AAR with Debian's aapt, plus target/resources.ap_ for Robolectric.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
res="-S src/main/res"
pkgs=""
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res \
    -J $T/generated-sources/r --extra-packages "${pkgs#:}" -F $T/resources.ap_
