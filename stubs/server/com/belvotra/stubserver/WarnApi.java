// Replacement backend: warnings and OBD alarms.
package com.belvotra.stubserver;

final class WarnApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
    }
}
