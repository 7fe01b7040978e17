// Stand-in for the unserved LikeButton library: told when the button is liked or unliked.
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
