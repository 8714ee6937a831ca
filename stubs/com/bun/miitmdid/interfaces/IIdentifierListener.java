// Stand-in for the MSA OAID SDK's IIdentifierListener: called once with the device's identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
