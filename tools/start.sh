#!/usr/bin/env bash
# Starts the app under Robolectric with the backend replacement server on a free local port,
# opens the deep link given as the first argument (e.g. soundi://...), prints the visible text of
# each screen it reaches and writes a screenshot of the last one (second argument, default
# target/screen.png).
# usage: tools/start.sh [deep-link] [screenshot.png]
set -uo pipefail
cd "$(dirname "$0")/.."
log=$(mktemp)
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.test.output=false \
  -Dlink="${1:-}" -Dscreenshot="$(realpath -m "${2:-target/screen.png}")" > "$log" 2>&1
rc=$?
grep -E '^(\[start\]|\[screen\]|\[screenshot\]|  )' "$log"
if [ $rc -ne 0 ]; then
  echo "start failed (full log: $log):" >&2
  grep -E -A4 '^[a-zA-Z.$]+(Exception|Error)\b' "$log" | grep -v '^\s*at org\.\|^\s*at java\.' | head -20 >&2
fi
exit $rc
