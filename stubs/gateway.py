#!/usr/bin/env python3
"""A stand-in for the payment gateway, which can't be had here: a small HTTP server on this
machine that answers the SDK's transaction queries (POST /<region>/payment/query) from the
transactions and server keys in gateway-data.json beside it.
Start it with: python3 stubs/gateway.py [port]  (8089 by default, as payment_sdk_base_url says)"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from pathlib import Path

DATA = json.loads((Path(__file__).parent / "gateway-data.json").read_text())


class Gateway(BaseHTTPRequestHandler):
    def do_POST(self):
        region, _, endpoint = self.path.strip("/").partition("/")
        if endpoint != "payment/query":
            return self.answer(404, {"code": 404, "msg": "No such endpoint"})
        query = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        profile = DATA["profiles"].get(query.get("profile_id"))
        if profile is None or self.headers.get("authorization") != profile["serverKey"]:
            return self.answer(401, {"code": 1, "msg": "Authentication failed: check the server key"})
        for transaction in DATA["transactions"]:
            if (transaction["profile"], transaction["region"], transaction["transactionReference"]) \
                    == (query["profile_id"], region, query.get("tran_ref")):
                keys = ("transactionReference", "status", "message")
                return self.answer(200, {key: transaction[key] for key in keys})
        self.answer(404, {"code": 2, "msg": "Transaction not found"})

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print(f"gateway stub on http://127.0.0.1:{port}/", flush=True)
    HTTPServer(("127.0.0.1", port), Gateway).serve_forever()
