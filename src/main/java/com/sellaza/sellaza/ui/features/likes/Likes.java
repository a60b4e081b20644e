/*
 * Shows one of four liked-content screens in a child container, chosen by a radio selector that
 * also sets the title text. Each time a button becomes checked, a new child fragment replaces the
 * current one through the child fragment manager. Checking the first button at the end of view
 * creation loads the first screen. Activity results are passed on to every child. As the view of
 * its presenter, the fragment opens the match screen when a match notification arrives while it is
 * resumed.
 */
package com.sellaza.sellaza.ui.features.likes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.ui.features.likes.bookmarks.Bookmark;
import com.sellaza.sellaza.ui.features.likes.chemistry.Chemistry;
import com.sellaza.sellaza.ui.features.likes.moments.MomentLikes;
import com.sellaza.sellaza.ui.features.likes.profiles.ProfileLikes;
import com.sellaza.sellaza.utils.FragmentUtils;

import org.webpartners.meigic.views.MeigicFragment;

public class Likes extends MeigicFragment<LikesPresenter, LikesView> implements LikesView{

    @BindView(R.id.favourites_text)
    TextView title;

    @BindView(R.id.fragment_likes_selector)
    RadioGroup selector;

    @BindView(R.id.fragment_likes_chem)
    RadioButton chem;

    private Unbinder unbinder;

    @Override
    protected LikesPresenter initPresenter() {
        return new LikesPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes, parent, false);
        ButterKnife.bind(this, view);
        // This Unbinder is the one onDestroyView releases, so it must be assigned before the view
        // is returned.
        unbinder = ButterKnife.bind(this, view);


        // The listener is registered before chem is checked below, so that check can run this
        // switch and load the first child.
        selector.setOnCheckedChangeListener((group, id) -> {
            switch (id){
                case R.id.fragment_likes_chem:{
                    title.setText(R.string.fragment_likes_chem);

                    // Each selection builds a new child instance, so a child's state is not kept
                    // when the user switches tabs and comes back.
                    FragmentUtils.changeFragment(getChildFragmentManager(), new Chemistry());

                }break;
                case R.id.fragment_likes_ilike:{
                    title.setText(R.string.fragment_likes_ilike);

                    FragmentUtils.changeFragment(getChildFragmentManager(), new ProfileLikes());
                }break;
                case R.id.fragment_likes_likes:{
                    title.setText(R.string.fragment_likes_likes);

                    FragmentUtils.changeFragment(getChildFragmentManager(), new MomentLikes());
                }break;
                case R.id.fragment_likes_save:{
                    title.setText(R.string.fragment_likes_save);

                    FragmentUtils.changeFragment(getChildFragmentManager(), new Bookmark());
                }break;

            }
        });
        chem.setChecked(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child gets every result, so the child that started the activity can act on it; a
        // child must ignore request codes it does not own.
        for (Fragment child : getChildFragmentManager().getFragments())
            child.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMatchNotification(Match match) {
        // A match that arrives while the fragment is not resumed is dropped here rather than
        // queued.
        if(isResumed()){
            Router.get().from((AppCompatActivity) getActivity())
                    .to()
                    .match(match)
                    .start();
        }
    }
}
