// Replacement backend: warehouses, vehicles, drafts and vehicle tracking.
package com.belvotra.stubserver;

final class InfoApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
    }
}
