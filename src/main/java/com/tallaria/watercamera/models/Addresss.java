/*
 * Nested read-only holder: the outer object carries one result, which holds province and city
 * strings; nothing at either level assigns them.
 */
package com.tallaria.watercamera.models;

/**
 * 极速数据 ip/location 的返回（Gson）：result 为 IP 归属的省、市，如 "浙江省"、"杭州市"。
 */
public class Addresss {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
