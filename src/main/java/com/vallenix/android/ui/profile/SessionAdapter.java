/*
 * Displays logged-in sessions as rows of username and tenant domain name. The fragment supplies
 * the items through setItems, along with a consumer that receives the tapped session.
 */
package com.vallenix.android.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.helper.function.Consumer;
import com.vallenix.android.model.Session;
import com.vallenix.android.ui.common.recyclerview.SingleItemBaseRecyclerViewAdapter;
import com.vallenix.android.ui.common.recyclerview.SingleItemBaseViewHolder;

public class SessionAdapter extends SingleItemBaseRecyclerViewAdapter<Session, SessionAdapter.SessionViewHolder> {

    private final Consumer<Session> onItemClicked;

    @SuppressWarnings("WeakerAccess")
    final class SessionViewHolder extends SingleItemBaseViewHolder<Session> {

        private final TextView accountTextView;
        private final TextView accountTenantTextView;
        private final LinearLayout accountView;

        SessionViewHolder(View itemView) {
            super(itemView);
            accountTextView = itemView.findViewById(R.id.account);
            accountTenantTextView = itemView.findViewById(R.id.account_tenant);
            accountView = itemView.findViewById(R.id.account_view);
        }

        @Override
        public void bindItem(final Session session) {
            super.bindItem(session);
            accountTextView.setText(session.getUsername());
            // Shows the tenant as the same domain name the fragment sorts the list by.
            accountTenantTextView.setText(UiHelper.getDomainNameForTenant(session.getTenant()));
            // The listener is set on each bind, so a recycled row always passes the session it
            // currently shows.
            accountView.setOnClickListener(view -> onItemClicked.accept(session));
        }
    }

    SessionAdapter(Consumer<Session> onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each new holder gets a freshly inflated item_account row.
        final View view = inflateView(parent, R.layout.item_account);
        return new SessionViewHolder(view);
    }
}
