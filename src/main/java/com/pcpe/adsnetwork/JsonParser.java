package com.pcpe.adsnetwork;

import org.json.JSONObject;

public class JsonParser {
    public JSONObject getJsonFromUrl(String url) { return null; }
}
