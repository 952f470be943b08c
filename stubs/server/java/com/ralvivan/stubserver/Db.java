/*
 * Stand-in for the database behind the app's server (trainerapi): the stub server's in-memory
 * records. A fresh copy is read from seed.json (on the classpath) for every server start.
 */
package com.ralvivan.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Db {
    static class Coach {
        int id, age, seniority, shuttle;
        String mobile = "", password = "", pay_password = "", nickname = "", avatar = "", invite_code = "";
        String access_token = "", cloud_token = "", gender = "male", license = "", cars = "", profile = "";
        List<Integer> ground = new ArrayList<>();
        List<String> photos = new ArrayList<>();
        double wallet, charges_two, charges_three, shuttle_distance;
        Auth auth;
        /** Seed only: [day offset, slot] pairs taken as days off. */
        List<int[]> dayoff = new ArrayList<>();
        /** "yyyy-MM-dd slot" -> -2 for a slot the coach took off. */
        Map<String, Integer> off = new HashMap<>();
    }

    static class Auth {
        int status, age, province_id, city_id, district_id;
        String real_name = "", gender = "", license = "", car_photo = "", license_photo = "";
        List<Integer> training_ground = new ArrayList<>();
    }

    static class Trainee {
        /** tab: 1 subject two, 2 subject three, 3 licensed, 4 old student; type: 0 not enrolled, 1 self, 2 by the coach. */
        int id, coach_id, tab, type, station_id;
        String nickname = "", mobile = "", avatar = "";
    }

    static class Ground {
        int id, province_id, city_id, district_id;
        String name = "", latitude = "", longitude = "";
    }

    static class Station {
        int id, province_id, city_id, district_id;
        String name = "", full_address = "", manager = "", telephone = "";
    }

    static class Order {
        /** status: -1 cancelled, 0 unpaid, 1 paid (not settled), 2 settled. day: seed offset from today. */
        int id, coach_id, trainee_id, ground_id, subject, status, day, slot;
        double cost;
        String date = "", created_at = "";
    }

    static class Moment {
        int id, user_id, status = 1;
        String type = "trainer", content = "", thumbs = "", created_at = "";
        List<String> images = new ArrayList<>();
        /** Coach ids that liked it. */
        List<Integer> likes = new ArrayList<>();
        List<Comment> comment = new ArrayList<>();
    }

    static class Comment {
        int user_id;
        String type = "trainee", content = "", created_at = "";
    }

    static class Rating {
        int coach_id, trainee_id;
        double score;
        String content = "", created_at = "";
    }

    /** Account flow line; type "income" or "outcome", settlement = balance afterwards. */
    static class Flow {
        int coach_id;
        String type = "", amount = "", settlement = "", created_at = "";
    }

    /** Recharge record; status 1 ok, 2 paid out, 0 failed, -1 refused. */
    static class Income {
        int coach_id, status;
        String source = "", amount = "", created_at = "";
    }

    /** Withdrawal; status -1 refused, 0 new, 1 agreed, 2 paid. */
    static class Withdrawal {
        int coach_id, status;
        String source = "", destination = "", amount = "", created_at = "";
    }

    /** A region of the app's assets: province_map.json, city_map.json, district.json. */
    static class Region {
        int id;
        String name = "";
    }

    static class Commission {
        int coach_id;
        String amount = "", created_at = "";
    }

    List<Coach> coaches = new ArrayList<>();
    List<Trainee> trainees = new ArrayList<>();
    List<Ground> grounds = new ArrayList<>();
    List<Station> stations = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Moment> moments = new ArrayList<>();
    List<Rating> ratings = new ArrayList<>();
    List<Flow> flows = new ArrayList<>();
    List<Income> incomes = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<Commission> commissions = new ArrayList<>();
    /** System params (code -> value) besides the ones the server makes up itself. */
    Map<String, String> params = new LinkedHashMap<>();
    /** adcode -> region name. */
    Map<String, String> regions = new HashMap<>();
    /** Seed images: stored key -> RGB colour ("3F88F0"), drawn as small solid PNGs. */
    Map<String, String> images = new LinkedHashMap<>();

    static Db load() {
        InputStreamReader in = new InputStreamReader(Db.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8);
        Db db = new Gson().fromJson(in, Db.class);
        LocalDate today = LocalDate.now();
        for (Order o : db.orders) {
            o.date = today.plusDays(o.day).toString();
            if (o.created_at.isEmpty()) o.created_at = today.plusDays(Math.min(o.day, 0) - 1) + " 20:15:00";
        }
        for (Coach c : db.coaches) {
            for (int[] d : c.dayoff) c.off.put(today.plusDays(d[0]) + " " + d[1], -2);
        }
        for (Region r : assetRegions()) db.regions.putIfAbsent("" + r.id, r.name);
        return db;
    }

    /** Every region the app's assets list (src/main/assets, on the test classpath). */
    private static List<Region> assetRegions() {
        Gson gson = new Gson();
        List<Region> all = new ArrayList<>(gson.<List<Region>>fromJson(asset("province_map.json"), new TypeToken<List<Region>>() {}.getType()));
        for (String file : new String[]{"city_map.json", "district.json"}) {
            Map<String, List<Region>> byParent = gson.fromJson(asset(file), new TypeToken<Map<String, List<Region>>>() {}.getType());
            for (List<Region> regions : byParent.values()) all.addAll(regions);
        }
        return all;
    }

    private static InputStreamReader asset(String file) {
        return new InputStreamReader(Db.class.getResourceAsStream("/" + file), StandardCharsets.UTF_8);
    }
}
