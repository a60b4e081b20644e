package com.sellaza.sellaza.domain.models;

import java.util.List;

/**
 * One page of recommendations; next is null or empty on the last page.
 */
public class ResultsRecommendationsModel {
    public int count;
    public String next;
    public String previous;
    public List<RecommendationModel> recommendations;
}
