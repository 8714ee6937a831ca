// Stand-in for the MSA OAID SDK's IdSupplier: the identifiers handed to IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
