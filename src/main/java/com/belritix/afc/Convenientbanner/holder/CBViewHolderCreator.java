/*
 * Factory contract whose single method returns an object of the holder type.
 */
package com.belritix.afc.Convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
