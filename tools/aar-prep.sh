#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path and runs no
# aapt, so this script
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}, mends the copy
#     of its res/ so that aapt v1 takes it, and unzips its classes into target/classes (test AARs into
#     target/test-classes), which every compiler and surefire already read;
#  2. runs Debian's aapt once: the app's R (com.transsnet.more.radio), R.txt and resources.ap_;
#  3. writes a slim R class for each library whose code reads its own R (symbols of the AAR's R.txt,
#     values from the app's R.txt);
#  4. writes the config that tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt and $FRAMEWORK are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 = aar dir, $2 = classes dir
  local kind=$1 out=$2
  mkdir -p "$out"
  for aar in "$T/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    local d="${aar%.aar}"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        # aapt v1: <id name=".."/> short form, format on android: attrs in declare-styleable,
        # forward @id/ references.
        find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
        find "$d/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
      fi
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# 2. aapt: the app's res first (the first -S wins), then every library's res.
RES_ARGS=(-S src/main/res)
for d in $(ls -d "$T"/aar/main/*/res 2>/dev/null | sort); do RES_ARGS+=(-S "$d"); done
ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
mkdir -p "$T/generated-sources/r" "$T/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --output-text-symbols "$T/aapt" \
  -F "$T/resources.ap_"

# 3. slim library R classes
python3 - "$T" <<'PY'
import os, re, sys, glob
T = sys.argv[1]
app = {}
for line in open(os.path.join(T, 'aapt', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    app[(typ, name)] = (kind, value)
def write(pkg, symbols):
    d = os.path.join(T, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    by_type = {}
    for typ, name in symbols:
        if (typ, name) in app:
            by_type.setdefault(typ, []).append(name)
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(by_type):
        out.append('  public static final class %s {' % typ)
        for name in sorted(set(by_type[typ])):
            kind, value = app[(typ, name)]
            if kind == 'int[]':
                out.append('    public static final int[] %s = %s;' % (name, value))
            else:
                out.append('    public static int %s = %s;' % (name, value))
        out.append('  }')
    out.append('}')
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')
for rtxt in sorted(glob.glob(os.path.join(T, 'aar', 'main', '*', 'R.txt'))):
    if os.path.getsize(rtxt) == 0:
        continue
    manifest = open(os.path.join(os.path.dirname(rtxt), 'AndroidManifest.xml')).read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    if pkg == 'com.transsnet.more.radio':
        continue
    symbols = []
    for line in open(rtxt):
        parts = line.split(' ')
        if len(parts) >= 3:
            symbols.append((parts[1], parts[2]))
    write(pkg, symbols)
PY

# 4. Robolectric's view of the app
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.transsnet.more.radio
EOF
