/*
 * Handles a tap on a cell in the More Apps grid by opening that cell's app link.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_MoreApps;

/** Opens the link of the custom app in the tapped grid cell. */
public final class AppClickListener implements View.OnClickListener {
    public final MCT_Activity_MoreApps.AppsAdapter.AppViewHolder holder;

    public AppClickListener(MCT_Activity_MoreApps.AppsAdapter.AppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Adapter and position are looked up at click time rather than at bind time, so the cell's
        // current item is used even after the list changes.
        MCT_Activity_MoreApps.AppsAdapter adapter = (MCT_Activity_MoreApps.AppsAdapter) holder.getBindingAdapter();
        String link = adapter.apps.get(holder.getBindingAdapterPosition()).getApplink();
        // ACTION_VIEW with the parsed link leaves the choice of handling app to the system.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
