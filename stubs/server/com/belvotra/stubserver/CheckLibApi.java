// Replacement backend: stock checks and check tasks.
package com.belvotra.stubserver;

final class CheckLibApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
    }
}
