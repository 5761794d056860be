#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs onto the class paths, runs aapt over the
# app's res and the libraries' res (R classes for the app and each library package), and makes
# the stand-in server's TLS certificate for *.example.
set -e
cd "$(dirname "$0")"
storepass=$1
t=target

unpack() { # aar, class folder
    local d=$t/aar/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" "$2"
    unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q -o "$j" -x 'META-INF/*' -d "$2" || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }
    done
}

res=() pkgs=()
for a in $t/aars/main/*.aar; do
    unpack "$a" $t/classes
done
for a in $t/aars/test/*.aar; do
    [ -e $t/aars/main/$(basename "$a") ] || unpack "$a" $t/test-aar-classes
done
for a in $t/aars/main/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done

mkdir -p $t/generated-sources/r
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J $t/generated-sources/r --output-text-symbols $t -F $t/resources.ap_
rm -f $t/generated-sources/r/velrerix/aplysit/Manifest.java

if [ ! -f $t/stub-trust.jks ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname 'CN=*.example' \
        -ext 'SAN=dns:*.example' -keystore $t/stub.jks -storepass "$storepass" -keypass "$storepass"
    keytool -exportcert -alias stub -keystore $t/stub.jks -storepass "$storepass" -file $t/stub.cer
    keytool -importcert -noprompt -alias stub -file $t/stub.cer -keystore $t/stub-trust.jks -storepass "$storepass"
fi
