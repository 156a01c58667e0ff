// Stand-in for convenientbanner's CBViewHolderCreator (no registry serves it): makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
