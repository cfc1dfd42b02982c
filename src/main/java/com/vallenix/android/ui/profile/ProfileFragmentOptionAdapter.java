/*
 * Feeds the profile options list. The constructor adds one row per ProfileFragmentOption, and each
 * bound row forwards taps on its container to the consumer the fragment passed in.
 */
package com.vallenix.android.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.helper.function.Consumer;
import com.vallenix.android.ui.common.recyclerview.BaseRecyclerViewAdapter;
import com.vallenix.android.ui.common.recyclerview.SimpleItemRecycleItemType;
import com.vallenix.android.ui.common.recyclerview.SingleItemBaseViewHolder;

import java.util.Arrays;

public class ProfileFragmentOptionAdapter extends BaseRecyclerViewAdapter {

    private final Consumer<ProfileFragmentOption> onItemClicked;

    @SuppressWarnings("WeakerAccess")
    final class FragmentOptionViewHolder extends SingleItemBaseViewHolder<ProfileFragmentOption> {

        private final TextView profileOptionTextView;
        private final LinearLayout profileOptionView;

        FragmentOptionViewHolder(View itemView) {
            super(itemView);
            profileOptionTextView = itemView.findViewById(R.id.profile_option);
            profileOptionView = itemView.findViewById(R.id.profile_option_view);
        }

        @Override
        public void bindItem(final ProfileFragmentOption profileOption) {
            super.bindItem(profileOption);
            // The int overload of setText looks up the string resource for the option.
            profileOptionTextView.setText(profileOption.getProfileOptionStringInt());
            // The listener sits on the whole row layout, not only the text. It is reset on each
            // bind, so a recycled row reports the option it now shows.
            profileOptionView.setOnClickListener(view -> {
                onItemClicked.accept(profileOption);
            });
        }
    }

    /**
     * The only row type in this adapter; its factory inflates item_profile_option for each new
     * holder.
     */
    private final SimpleItemRecycleItemType<ProfileFragmentOption, FragmentOptionViewHolder>
            fragmentOptionType = new SimpleItemRecycleItemType<ProfileFragmentOption, FragmentOptionViewHolder>() {
        @Override
        public FragmentOptionViewHolder onCreateViewHolder(ViewGroup parent) {
            final View view = ProfileFragmentOptionAdapter.inflateView(parent, R.layout.item_profile_option);
            return new FragmentOptionViewHolder(view);
        }
    };

    ProfileFragmentOptionAdapter(Consumer<ProfileFragmentOption> onItemClicked) {
        this.onItemClicked = onItemClicked;
        // Items are added during construction, so the adapter is already full when the fragment
        // attaches it.
        addItems();
    }

    private void addItems() {
        // Adds every enum value without per-item notifications, then a single notifyDataSetChanged
        // refreshes the whole list.
        Stream.of(Arrays.asList(ProfileFragmentOption.values()))
                .forEach(profileOption -> addItemWithoutNotifying(fragmentOptionType, profileOption, true));
        notifyDataSetChanged();
    }
}
