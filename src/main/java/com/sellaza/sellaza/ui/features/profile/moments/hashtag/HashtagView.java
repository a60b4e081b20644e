/*
 * Adds to MomentView the like icon, background, hashtag list and avatar fallback calls that
 * HashtagPresenter makes.
 */
package com.sellaza.sellaza.ui.features.profile.moments.hashtag;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

import java.util.ArrayList;

public interface HashtagView extends MomentView {

	void showLike( boolean myLike );

	void showBackground( String url );

	void showHashtagCloud( ArrayList< String > hash );

	void showImageAvatarOrImageGender();

}
