/*
 * Part of the replacement backend (see ReplacementServer): computes the home page month (billingList), the
 * per-month counts of a year (billingCount) and the week/month/year category report (reportTable) from a
 * user's stored bills, with times in epoch seconds read in the server's time zone.
 */
package com.xz.sakupedia.server;

import com.xz.sakupedia.server.ReplacementServer.Bill;
import com.xz.sakupedia.server.ReplacementServer.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.xz.sakupedia.server.ReplacementServer.map;

final class Reports {
    private Reports() {
    }

    static String money(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static LocalDate date(Bill b, ZoneId zone) {
        return Instant.ofEpochSecond(b.time).atZone(zone).toLocalDate();
    }

    /** The user's bills dated from (inclusive) to until (exclusive), of type or of both types when type is 0. */
    private static List<Bill> bills(User u, LocalDate from, LocalDate until, int type, ZoneId zone) {
        List<Bill> list = new ArrayList<>();
        for (Bill b : u.bills) {
            LocalDate d = date(b, zone);
            if (!d.isBefore(from) && d.isBefore(until) && (type == 0 || b.type == type)) list.add(b);
        }
        return list;
    }

    private static BigDecimal sum(List<Bill> bills, int type) {
        BigDecimal total = BigDecimal.ZERO;
        for (Bill b : bills) if (b.type == type) total = total.add(b.amount);
        return total;
    }

    static Object billingList(User u, int year, int month, ZoneId zone) {
        LocalDate from = LocalDate.of(year, month, 1);
        List<Bill> bills = bills(u, from, from.plusMonths(1), 0, zone);
        bills.sort(Comparator.comparingLong((Bill b) -> b.time).thenComparingInt(b -> b.id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Bill b : bills) {
            list.add(map("id", b.id, "category_id", b.categoryId, "image_id", b.imageId, "category_name", b.categoryName,
                    "type", b.type, "billing_amount", money(b.amount), "billing_time", b.time, "remarks", b.remarks));
        }
        BigDecimal budget = u.budgets.get(year + "-" + month);
        return map("income_money", money(sum(bills, 2)), "outlay_money", money(sum(bills, 1)),
                "budget_amount", budget == null ? "-1" : money(budget), "billing_list", list,
                "customer_info", map("sex", u.sex, "head_type", u.headType, "birthday", u.birthday));
    }

    static Object billingCount(User u, int year, ZoneId zone) {
        LocalDate now = LocalDate.now(zone);
        List<Bill> all = bills(u, LocalDate.of(year, 1, 1), LocalDate.of(year + 1, 1, 1), 0, zone);
        // Months newest first: a past year all twelve, the current year up to this month, a later year none.
        int last = year < now.getYear() ? 12 : year == now.getYear() ? now.getMonthValue() : 0;
        List<Map<String, Object>> months = new ArrayList<>();
        for (int m = last; m >= 1; m--) {
            List<Bill> bills = bills(u, LocalDate.of(year, m, 1), LocalDate.of(year, m, 1).plusMonths(1), 0, zone);
            BigDecimal income = sum(bills, 2), outlay = sum(bills, 1);
            months.add(map("income", money(income), "outlay", money(outlay), "balance", money(income.subtract(outlay)), "month", m));
        }
        BigDecimal income = sum(all, 2), outlay = sum(all, 1);
        return map("year_income", money(income), "year_outlay", money(outlay),
                "year_balance", money(income.subtract(outlay)), "month_data", months);
    }

    static Object reportTable(User u, int type, ZoneId zone) {
        LocalDate today = LocalDate.now(zone);
        LocalDate week = today.with(DayOfWeek.MONDAY), month = today.withDayOfMonth(1), year = today.withDayOfYear(1);
        return map("week", period(u, type, week, 7, false, zone),
                "month", period(u, type, month, month.lengthOfMonth(), false, zone),
                "year", period(u, type, year, 12, true, zone));
    }

    /** Totals of the n days (or months) from start: the sum per slot, and per category its sum, share and slots. */
    private static Object period(User u, int type, LocalDate start, int n, boolean monthly, ZoneId zone) {
        List<Bill> bills = bills(u, start, monthly ? start.plusMonths(n) : start.plusDays(n), type, zone);
        bills.sort(Comparator.comparingLong((Bill b) -> b.time).thenComparingInt(b -> b.id));
        BigDecimal total = sum(bills, type);
        BigDecimal[] slots = zeros(n);
        Map<Integer, BigDecimal[]> perCategory = new LinkedHashMap<>();
        Map<Integer, Bill> firstBill = new LinkedHashMap<>();
        for (Bill b : bills) {
            LocalDate d = date(b, zone);
            int slot = (int) (monthly ? ChronoUnit.MONTHS.between(start, d.withDayOfMonth(1)) : ChronoUnit.DAYS.between(start, d));
            slots[slot] = slots[slot].add(b.amount);
            firstBill.putIfAbsent(b.categoryId, b);
            BigDecimal[] own = perCategory.computeIfAbsent(b.categoryId, id -> zeros(n));
            own[slot] = own[slot].add(b.amount);
        }
        List<Map<String, Object>> ratio = new ArrayList<>();
        for (Map.Entry<Integer, BigDecimal[]> e : perCategory.entrySet()) {
            Bill first = firstBill.get(e.getKey());
            BigDecimal amount = BigDecimal.ZERO;
            for (BigDecimal v : e.getValue()) amount = amount.add(v);
            float share = total.signum() == 0 ? 0f
                    : amount.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).floatValue();
            ratio.add(map("category_id", e.getKey(), "image_id", first.imageId, "category_name", first.categoryName,
                    "category_amount", money(amount), "category_percentage", share,
                    "category_each_percentage", numbers(e.getValue())));
        }
        return map("total_amount", money(total),
                "average_value", money(total.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP)),
                "total_proportion", numbers(slots), "category_ratio", ratio);
    }

    private static BigDecimal[] zeros(int n) {
        BigDecimal[] a = new BigDecimal[n];
        Arrays.fill(a, BigDecimal.ZERO);
        return a;
    }

    private static List<Double> numbers(BigDecimal[] values) {
        List<Double> list = new ArrayList<>();
        for (BigDecimal v : values) list.add(v.doubleValue());
        return list;
    }
}
