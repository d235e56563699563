# Puts the AARs' classes into target/classes, as an apk carries them, and makes R and r.apk.
set -e
cd target
mkdir -p classes gen aar
res=""
for aar in dependency/*.aar; do
  dir=aar/$(basename $aar .aar)
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes
  [ ! -d $dir/res ] || res="$res -S $dir/res"
done
aapt p -fmM ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res $res -J gen -F r.apk \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages androidx.core:androidx.recyclerview:com.chad.library
javac -nowarn -d classes $(find gen -name R.java)
