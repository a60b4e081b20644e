/*
 * Copies a HashtagEntity's id and description into a new Hashtag; ConversationMapper uses it for
 * each conversation hashtag.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.HashtagEntity;
import com.sellaza.sellaza.domain.models.Hashtag;

public class HashtagMapper implements ResponseMapper<HashtagEntity, Hashtag> {

    @Override
    public Hashtag fromResponse(HashtagEntity response) {
        Hashtag tag = new Hashtag();
        tag.id = response.id;
        tag.description = response.description;

        return tag;
    }
}
