set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
mkdir -p classes gen
S= P=
for a in aar/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    [ -d $d/res ] && S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt p -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J gen --extra-packages ${P#:}
javac -d classes $(find gen -name R.java)
cd ..
mvn test "$@"
