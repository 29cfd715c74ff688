#!/usr/bin/env bash
# build/run.sh server [PORT]   starts the backend stand-in (default port 8088)
# build/run.sh app [PORT]      starts the app under Robolectric against it; reads actions from standard input
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt </dev/null >&2
CP="target/test-classes:target/classes:$(cat target/classpath.txt)"
PORT=${2:-8088}
case "${1:-}" in
    server) exec java -cp "$CP" stubserver.StubServer "$PORT" ;;
    app) exec java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dtxy.api.url="http://127.0.0.1:$PORT/api/" \
        -cp "$CP" com.bridatix.txy.AppLauncher ;;
    *) echo "usage: build/run.sh server|app [PORT]" >&2; exit 2 ;;
esac
