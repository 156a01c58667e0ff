// Stand-in for magicindicator's IPagerNavigator (no registry serves it): a navigator View told which page is shown.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
