#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# into target/classes, generates R for the app and every library with aapt, and makes the backend
# stand-in's TLS key and the trust store the tests use.
set -euo pipefail
T=target
mkdir -p $T/classes $T/generated-sources/r
res_args=() packages=()
for aar in $T/aar/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
        # aapt 1 does not know the <id name="x"/> tag.
        [ -f "$dir/res/values/values.xml" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir/res/values/values.xml"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$extra" -F $T/resources.ap_
if [ ! -f $T/backend.jks ]; then
    names=dns:api.example,dns:app.example,dns:app-server.example,dns:server.example,dns:water.example
    names=$names,dns:water-service.example,dns:points-server.example,dns:downloads.example,dns:c-ssl.duitang.com
    keytool -genkeypair -keyalg RSA -keysize 2048 -alias backend -keystore $T/backend.jks -storetype PKCS12 \
        -storepass backend -keypass backend -dname CN=api.example -ext SAN=$names -validity 3650
    keytool -exportcert -alias backend -keystore $T/backend.jks -storepass backend -file $T/backend.cer
    keytool -importcert -noprompt -alias backend -file $T/backend.cer -keystore $T/backend-trust.jks \
        -storetype PKCS12 -storepass backend
fi
