// Stand-in for jaaksi pickerview (org.jaaksi.pickerview), written from this app's callers.
package org.jaaksi.pickerview.topbar;

import android.view.View;

/** The bar above a picker's columns: TimePicker puts its view on top and wires its two buttons. */
public interface ITopBar {
    View getTopBarView();

    View getBtnCancel();

    View getBtnConfirm();
}
