// Replacement backend: the approval centre.
package com.belvotra.stubserver;

final class ApprApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
    }
}
