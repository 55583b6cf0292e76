#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the aars that Maven copied, makes R for the
# app and every library package with Debian's aapt, and makes the stub server's key and truststore.
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"

res=(-S "$base/src/main/res")
pkgs=()
for kind in aars test-aars; do
    out=classes
    [ "$kind" = test-aars ] && out=test-classes
    for aar in "$target/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/$(basename "$aar" .aar)"
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/$out" -x 'META-INF/*'
        done
        if [ "$kind" = aars ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# The stub server's self-signed certificate, named for every host that stubs/hosts points here.
if [ ! -f "$target/truststore.p12" ]; then
    rm -f "$target/stubs-server.p12"
    keytool -genkeypair -keystore "$target/stubs-server.p12" -storetype PKCS12 -storepass changeit \
        -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
        -ext SAN=dns:localhost,dns:data.example,dns:places.example,dns:geo-data.example,dns:maps.googleapis.com,ip:127.0.0.1
    keytool -exportcert -keystore "$target/stubs-server.p12" -storepass changeit -alias stubs \
        -file "$target/stubs.crt"
    keytool -importcert -noprompt -keystore "$target/truststore.p12" -storetype PKCS12 \
        -storepass changeit -alias stubs -file "$target/stubs.crt"
fi
