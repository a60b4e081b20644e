/*
 * Maps a list item by item, dropping null results and returning null instead of an empty list.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import java.util.ArrayList;
import java.util.List;

public class MapperUtils {

    public static <T,K> List<K> map(List<T> list, Mapper<T,K> mapper){

        // A null list, an empty list or a list whose results are all null gives null, so callers
        // must check the result.
        if(list == null)
        return null;

        List<K> result = new ArrayList<>();

        for(T item : list){
            K mappedItem = mapper.apply(item);
            if(mappedItem != null)
                result.add(mappedItem);
        }

        return result.size() == 0 ? null : result;

    }

    public interface Mapper<T,K> {

        K apply(T item);

    }
}
