// Replacement backend: home tab, agencies, brands and dictionaries.
package com.belvotra.stubserver;

final class HomeApi {
    private static final String BASE = "vfs-distributor/bank/";

    static void register(StubServer s) {
    }
}
