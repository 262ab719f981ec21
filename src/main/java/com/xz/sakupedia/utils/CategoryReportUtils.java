/*
 * Builds the data behind the bill lists and the income and expense charts. groupByDay needs bills
 * already sorted by date, and walks them once to split them into daily groups and add up the
 * totals. The three report builders share one pattern. They sum the bills of a given type for each
 * slot of the current week, year or month, using AccountRepository queries. They group the
 * passed-in bills by category. For each category they query the per-slot amounts again and work
 * out its share of the total. The year, month and week labels all come from the current time.
 */
package com.xz.sakupedia.utils;

import com.xz.sakupedia.data.local.entity.BillBean;
import com.xz.sakupedia.data.local.entity.BillChartBean;
import com.xz.sakupedia.data.local.entity.BillsByDay;
import com.xz.sakupedia.data.local.entity.CategoryGroup;
import com.xz.sakupedia.database.AccountRepository;
import com.xz.sakupedia.mvp.model.bean.CategoryBean;
import com.xz.sakupedia.mvp.model.bean.DateBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 统计报表工具类
 */
public class CategoryReportUtils {
    /**
     * 计算总支出、总收入并按天分组
     *
     * @param billBeanList 按日期排序的账单记录
     */
    public static BillsByDay groupByDay(List<BillBean> billBeanList) {
        // Makes a single pass over the bills. billsByDaily gathers the bills of the current day,
        // and the day totals run alongside it. When the formatted date changes, the gathered group
        // becomes an Item and a new group starts. Grouping compares consecutive bills only, so
        // bills that are not sorted by date produce several Items for the same date. For example,
        // bills dated A, A, B give two Items: A with two bills and B with one.
        BillsByDay billsByDay = new BillsByDay();
        List<BillsByDay.Item> items = new ArrayList<>();
        List<BillBean> billsByDaily = new ArrayList<>();
        double totalDayExpense = 0;
        double totalDayIncome = 0;
        double totalExpense = 0;
        double totalIncome = 0;
        // Holds the "yyyy-MM-dd" date of the group being gathered. It is empty only until the
        // first bill sets it.
        String dateCompare = "";
        for (int i = 0; i < billBeanList.size(); i++) {
            BillBean bean = billBeanList.get(i);
            // A type of 2 counts as income, and every other type counts as expense. Each amount is
            // rounded half-up to two decimals before it is added. An amount string that is not
            // numeric throws NumberFormatException.
            if (bean.getType() == 2) {
                totalIncome += DateUtils.roundToTwoDecimals(bean.getAmount());
            } else {
                totalExpense += DateUtils.roundToTwoDecimals(bean.getAmount());
            }
            if (i != 0 && !dateCompare.equals(DateUtils.formatDate(bean.getCreateTime()))) {//不是第一条数据且日期不一致
                // The group is copied into a new list because billsByDaily is cleared right after.
                // Storing billsByDaily itself would leave every Item with the same reused list.
                List<BillBean> billBeanList2 = new ArrayList<>();
                billBeanList2.addAll(billsByDaily);
                BillsByDay.Item item = new BillsByDay.Item();
                item.setBills(billBeanList2);
                item.setIncome(String.valueOf(totalDayIncome));
                item.setExpense(String.valueOf(totalDayExpense));
                item.setDate(dateCompare);
                items.add(item);
                billsByDaily.clear();
                // The bill that opens a new day seeds that day's totals. Its own type sets one
                // total, and the other total resets to 0.
                if (bean.getType() == 2) {
                    totalDayIncome = 0 + DateUtils.roundToTwoDecimals(bean.getAmount());
                    totalDayExpense = 0;
                } else {
                    totalDayExpense = 0 + DateUtils.roundToTwoDecimals(bean.getAmount());
                    totalDayIncome = 0;
                }
                billsByDaily.add(bean);
                dateCompare = DateUtils.formatDate(bean.getCreateTime());
            } else {//第一条数据或日期一致
                if (bean.getType() == 2) {
                    totalDayIncome += DateUtils.roundToTwoDecimals(bean.getAmount());
                } else {
                    totalDayExpense += DateUtils.roundToTwoDecimals(bean.getAmount());
                }
                billsByDaily.add(bean);
                // Only the first bill sets dateCompare here. Later bills in the same day already
                // match it.
                if (i == 0) {
                    dateCompare = DateUtils.formatDate(bean.getCreateTime());
                }
            }
        }
        // Flushes the last group, which no date change ever closes. For an empty input this is
        // skipped, so items stays empty and both totals are "0.0".
        if (billsByDaily.size() > 0) {
            List<BillBean> billBeanList2 = new ArrayList<>();
            billBeanList2.addAll(billsByDaily);
            BillsByDay.Item item = new BillsByDay.Item();
            item.setBills(billBeanList2);
            item.setExpense(String.valueOf(totalDayExpense));
            item.setIncome(String.valueOf(totalDayIncome));
            item.setDate(DateUtils.formatDate(billsByDaily.get(0).getCreateTime()));
            items.add(item);
        }
        // Totals are stored as String.valueOf of a double, for example 12.5 becomes "12.5" and 0
        // becomes "0.0".
        billsByDay.setIncome(String.valueOf(totalIncome));
        billsByDay.setExpense(String.valueOf(totalExpense));
        billsByDay.setItems(items);
        return billsByDay;
    }

    /**
     * 构建周报表
     *
     * @param weekBeans 本周账单记录
     * @param type      收入/支出
     */
    public static BillChartBean buildWeeklyReport(List<BillBean> weekBeans, int type) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");//格式化一个占比数值，保留两位小数
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);//使用英文小数分割符，解决部分系统显示逗号的问题。
        // The two-decimal '.' format matters because each percentage is later parsed back with
        // Float.valueOf. For example, 0.5 formats as ".50", which parses to 0.5.
        BillChartBean chartBean = new BillChartBean();
        Map<Integer, Double> mapByDay = new LinkedHashMap<>();
        ArrayList<Object> amtByDay = new ArrayList<>();
        List<BillBean> billsByDaily = null;//每天的消费账单记录
        List<CategoryGroup> billBeansByCategory = new ArrayList<>();//CategoryBean加了categoryIds
        ArrayList<CategoryBean> categoryBeans = new ArrayList<>();//报表数据（无天日期和categoryIds）
        // Seven "MM-dd" labels in week order; each is queried together with its year (yearOf).
        List<String> weekDays = DateUtils.getWeekDayLabels();

        // The current year and month feed yearOf. This lets labels of a week that crosses New Year
        // be queried under the right year.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        //1、根据周标志计算每天的消费总金额
        for (int i = 0; i < weekDays.size(); i++) {
            // Empties the previous day's result list before the next query replaces it.
            if (billsByDaily != null) {
                billsByDaily.clear();
            }
            billsByDaily = AccountRepository.getInstance().getBillsByDayOfTypeAsc(yearOf(weekDays.get(i), year, cal.get(Calendar.MONTH)), weekDays.get(i), type);
            double amt = 0;
            if (billsByDaily.size() > 0) {
                for (int j = 0; j < billsByDaily.size(); j++) {
                    amt += Double.valueOf(billsByDaily.get(j).getAmount());
                }
                // The map is keyed by day index 0 to 6 and is a LinkedHashMap. The loop below
                // therefore reads the seven totals back in week order.
                mapByDay.put(i, amt);
            } else {
                mapByDay.put(i, 0.0);
            }
        }
        for (Map.Entry<Integer, Double> entry : mapByDay.entrySet()) {
            amtByDay.add(entry.getValue());
        }

        //2、 根据支出/收入类型获取所有账单记录并且根据类型Id进行分组
        Map<Integer, List<CategoryBean>> groupMaps = new LinkedHashMap<>();
        Map<Integer, Double> sumBeans = new LinkedHashMap<>();
        double total = 0;
        // Adds up every passed-in bill of the week. This total is the denominator for each
        // category share and the basis of the daily average.
        for (int i = 0; i < weekBeans.size(); i++) {
            total += Double.valueOf(weekBeans.get(i).getAmount());
        }
        // Groups the week's bills by categoryId, keeping the order in which each category first
        // appears. Each entry wraps one bill's category id, image, name and amount.
        for (int i = 0; i < weekBeans.size(); i++) {
            BillBean item = weekBeans.get(i);
            int categoryId = item.getCategoryId();
            List<CategoryBean> beans;
            if (groupMaps.containsKey(categoryId)) {
                beans = groupMaps.get(categoryId);
            } else {
                beans = new ArrayList<>();
            }
            if (sumBeans.containsKey(categoryId)) {
                sumBeans.put(categoryId, sumBeans.get(categoryId) + Double.valueOf(item.getAmount()));
            } else {
                sumBeans.put(categoryId, Double.valueOf(item.getAmount()));
            }
            beans.add(new CategoryBean(0,
                    item.getCategoryId(),
                    item.getImageId(),
                    item.getCategoryName(),
                    item.getAmount(),
                    Float.valueOf(item.getAmount()),
                    amtByDay));
            groupMaps.put(categoryId, beans);
        }
        // The cast holds because every group list was created as an ArrayList above.
        for (Map.Entry<Integer, List<CategoryBean>> entry : groupMaps.entrySet()) {
            billBeansByCategory.add(new CategoryGroup(entry.getKey(), (ArrayList<CategoryBean>) entry.getValue()));
        }
        //3、根据分组统计每个分类周的总消费金额，每天的消费金额记录和比率
        Map<Integer, Double> amtByDay2 = new LinkedHashMap<>();
        // For each category, adds up its amounts and queries its total for each of the seven days.
        // The result is one CategoryBean per category for the chart.
        for (int i = 0; i < billBeansByCategory.size(); i++) {
            ArrayList<Object> amtByDays = new ArrayList<>();
            List<BillBean> billsByDaily2 = new ArrayList<>();//这里是个临时变量，设计不太合理
            float category_amount = 0;
            for (int j = 0; j < billBeansByCategory.get(i).getCategoryList().size(); j++) {
                // The category sum is a float, and the total is a double. The share below divides
                // this float by the total cast to float.
                category_amount += Float.valueOf(((CategoryBean) billBeansByCategory.get(i).getCategoryList().get(j)).getCategory_amount());
            }
            // amtByDay2 is reused across categories, so it is cleared before each category.
            // amtByDays is already a new list each iteration, so every category keeps its own
            // series.
            amtByDay2.clear();
            amtByDays.clear();
            //开始按天遍历
            for (int k = 0; k < weekDays.size(); k++) {
                if (billsByDaily2 != null) {
                    billsByDaily2.clear();
                }
                // Repeats the per-day query, now narrowed to this category. The label and year are
                // the same as in step 1.
                billsByDaily2 = AccountRepository.getInstance().getBillsByDayCategoryAsc(yearOf(weekDays.get(k), year, cal.get(Calendar.MONTH)), weekDays.get(k), type, billBeansByCategory.get(i).getCategoryId());
                double amt = 0;
                if (billsByDaily2.size() > 0) {
                    for (int j = 0; j < billsByDaily2.size(); j++) {
                        amt += Double.valueOf(billsByDaily2.get(j).getAmount());
                    }
                    amtByDay2.put(k, amt);
                } else {
                    amtByDay2.put(k, 0.0);
                }
            }
            for (Map.Entry<Integer, Double> entry : amtByDay2.entrySet()) {
                amtByDays.add(entry.getValue());
            }
            // Taking get(0) is always possible, because a group exists only once a bill has been
            // added to it. The first bill supplies the category's image and name.
            categoryBeans.add(new CategoryBean(0,
                    billBeansByCategory.get(i).getCategoryId(),
                    ((CategoryBean) billBeansByCategory.get(i).getCategoryList().get(0)).getImage_id(),
                    ((CategoryBean) billBeansByCategory.get(i).getCategoryList().get(0)).getCategory_name(),
                    String.valueOf(category_amount),
                    Float.valueOf(decimalFormat.format(category_amount / (float) total * 100)),
                    amtByDays));
        }
        // Divides by all seven days, whatever the date, for example 70 / 7 gives "10.0".
        String avgMoney = String.valueOf(total / 7);
        chartBean.setCategoryList(categoryBeans);
        chartBean.setAmountList(amtByDay);
        chartBean.setTotal((float) total);
        chartBean.setAverage(avgMoney);
        return chartBean;
    }

    // The year of a week label "MM-dd" seen in [month] of [year]: a week across New Year has its
    // December days in the year before its January days.
    private static int yearOf(String label, int year, int month) {
        // For example, in January the label "12-30" maps to the previous year. In December,
        // "01-02" maps to the next year. Any other month or label keeps the given year.
        if (month == Calendar.JANUARY && label.startsWith("12")) return year - 1;
        return month == Calendar.DECEMBER && label.startsWith("01") ? year + 1 : year;
    }

    /**
     * 构建年报表
     *
     * @param yearBeans 本年账单记录
     * @param type      收入/支出
     */
    public static BillChartBean buildYearlyReport(List<BillBean> yearBeans, int type) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");//格式化一个占比数值，保留两位小数
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // Splits the current moment into year and month strings. These are used for the
        // per-category monthly queries.
        DateBean dateBean = DateBeanHelper.INSTANCE.toDateBean(new Date());

        BillChartBean chartBean = new BillChartBean();
        ArrayList<Object> amtMonths = new ArrayList<>();
        List<CategoryGroup> groupBeans = new ArrayList<>();
        ArrayList<CategoryBean> categoryBeans = new ArrayList<>();
        Map<Integer, Double> amtMap = new LinkedHashMap<>();
        List<BillBean> billsByMonth = null;//每月的消费账单记录
        Calendar cal = Calendar.getInstance();
        // The monthly totals use this Calendar year, while the per-category queries below read the
        // year from dateBean. Both come from the current time.
        int year = cal.get(Calendar.YEAR);//获取年份
        //1、根据类型、月份获取月账单
        for (int i = 0; i < 12; i++) {
            if (billsByMonth != null) {
                billsByMonth.clear();
            }
            // Month indices 0 to 11 are passed as months 1 to 12. The totals map is keyed by the
            // index, so amtMonths ends up in calendar order.
            billsByMonth = AccountRepository.getInstance().getBillsByMonthAndType(year, i + 1, type);
            double amt = 0;
            if (billsByMonth.size() > 0) {
                for (int j = 0; j < billsByMonth.size(); j++) {
                    amt += Double.valueOf(billsByMonth.get(j).getAmount());
                }
                amtMap.put(i, amt);
            } else {
                amtMap.put(i, 0.0);
            }
        }
        for (Map.Entry<Integer, Double> entry : amtMap.entrySet()) {
            amtMonths.add(entry.getValue());
        }

        //2、 根据支出/收入类型获取所有账单记录并且根据类型Id进行分组
        Map<Integer, List<CategoryBean>> groupMaps = new LinkedHashMap<>();
        Map<Integer, Double> sumBeans = new LinkedHashMap<>();
        // Sums every passed-in bill for the year. This total is the denominator of each category
        // share and the basis of the monthly average.
        double total = 0;
        for (int i = 0; i < yearBeans.size(); i++) {
            total += Double.valueOf(yearBeans.get(i).getAmount());
        }
        // Groups the year's bills by category in first-seen order, the same way as the weekly
        // report.
        for (int i = 0; i < yearBeans.size(); i++) {
            BillBean item = yearBeans.get(i);
            int categoryId = item.getCategoryId();
            List<CategoryBean> beans;
            if (groupMaps.containsKey(categoryId)) {
                beans = groupMaps.get(categoryId);
            } else {
                beans = new ArrayList<>();
            }
            if (sumBeans.containsKey(categoryId)) {
                sumBeans.put(categoryId, sumBeans.get(categoryId) + Double.valueOf(item.getAmount()));
            } else {
                sumBeans.put(categoryId, Double.valueOf(item.getAmount()));
            }
            beans.add(new CategoryBean(0,
                    item.getCategoryId(),
                    item.getImageId(),
                    item.getCategoryName(),
                    item.getAmount(),
                    Float.valueOf(item.getAmount()),
                    amtMonths));
            groupMaps.put(categoryId, beans);
        }
        for (Map.Entry<Integer, List<CategoryBean>> entry : groupMaps.entrySet()) {
            groupBeans.add(new CategoryGroup(entry.getKey(), (ArrayList<CategoryBean>) entry.getValue()));
        }
        //3、根据分组统计每个分类全年的总消费金额，每月的消费金额记录和比率
        Map<Integer, Double> map = new LinkedHashMap<>();
        List<BillBean> billsByCategory = null;//所有账单记录
        // For each category, adds up its amounts and queries its total in each of the twelve
        // months. map is cleared per category, while itemAmountMonth is new each time.
        for (int i = 0; i < groupBeans.size(); i++) {
            ArrayList<Object> itemAmountMonth = new ArrayList<>();
            billsByCategory = new ArrayList<>();
            int categoryId = groupBeans.get(i).getCategoryId();
            float category_amount = 0;
            for (int j = 0; j < groupBeans.get(i).getCategoryList().size(); j++) {
                category_amount += Float.valueOf(((CategoryBean) groupBeans.get(i).getCategoryList().get(j)).getCategory_amount());
            }
            map.clear();
            itemAmountMonth.clear();
            //开始按月遍历
            for (int k = 0; k < 12; k++) {
                if (billsByCategory != null) {
                    billsByCategory.clear();
                }
                // The year is parsed from dateBean's year string, so a non-numeric string would
                // throw NumberFormatException.
                billsByCategory = AccountRepository.getInstance().getBillsByMonthTypeCategory(Integer.valueOf(dateBean.getYearStr()), k + 1, type, groupBeans.get(i).getCategoryId());
                double amt = 0;
                if (billsByCategory.size() > 0) {
                    for (int j = 0; j < billsByCategory.size(); j++) {
                        amt += Double.valueOf(billsByCategory.get(j).getAmount());
                    }
                    map.put(k, amt);
                } else {
                    map.put(k, 0.0);
                }
            }
            for (Map.Entry<Integer, Double> entry : map.entrySet()) {
                itemAmountMonth.add(entry.getValue());
            }
            // The share is formatted as two decimals with '.' and parsed back. For example, 45 of
            // a 180 total gives 25.0.
            categoryBeans.add(new CategoryBean(0,
                    groupBeans.get(i).getCategoryId(),
                    ((CategoryBean) groupBeans.get(i).getCategoryList().get(0)).getImage_id(),
                    ((CategoryBean) groupBeans.get(i).getCategoryList().get(0)).getCategory_name(),
                    String.valueOf(category_amount),
                    Float.valueOf(decimalFormat.format(category_amount / (float) total * 100)),
                    itemAmountMonth));
        }
        // Averages over all twelve months, not only the months that have passed, for example 1200
        // / 12 gives "100.0".
        String avgMoney = String.valueOf(total / 12);
        chartBean.setCategoryList(categoryBeans);
        chartBean.setAmountList(amtMonths);
        chartBean.setTotal((float) total);
        chartBean.setAverage(avgMoney);
        return chartBean;
    }

    /**
     * 构建月报表
     *
     * @param monthBeans 本月账单记录
     * @param type       收入/支出
     */
    public static BillChartBean buildMonthlyReport(List<BillBean> monthBeans, int type) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");//格式化一个占比数值，保留两位小数
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // The current year and month strings select the month whose days are charted.
        DateBean dateBean = DateBeanHelper.INSTANCE.toDateBean(new Date());

        BillChartBean chartBean = new BillChartBean();
        ArrayList<Object> amtMonths = new ArrayList<>();
        List<CategoryGroup> groupBeans = new ArrayList<>();
        ArrayList<CategoryBean> categoryBeans = new ArrayList<>();
        Map<Integer, Double> amtMap = new LinkedHashMap<>();
        List<BillBean> billsByDay = null;//每天的消费账单记录
        //1、根据类型按天获取本月账单
        for (int i = 0; i < DateUtils.getLastDayOfMonth(); i++) {
            if (billsByDay != null) {
                billsByDay.clear();
            }
            // Day index i is queried as day of month i + 1. The year and month are parsed from the
            // current date strings.
            billsByDay = AccountRepository.getInstance().getBillsByDayAndType(Integer.valueOf(dateBean.getYearStr()), Integer.valueOf(dateBean.getMonthStr()), i + 1, type);
            double amt = 0;
            if (billsByDay.size() > 0) {
                for (int j = 0; j < billsByDay.size(); j++) {
                    amt += Double.valueOf(billsByDay.get(j).getAmount());
                }
                amtMap.put(i, amt);
            } else {
                amtMap.put(i, 0.0);
            }
        }
        for (Map.Entry<Integer, Double> entry : amtMap.entrySet()) {
            amtMonths.add(entry.getValue());
        }

        //2、 根据支出/收入类型获取所有账单记录并且根据类型Id进行分组
        Map<Integer, List<CategoryBean>> groupMaps = new LinkedHashMap<>();
        Map<Integer, Double> sumBeans = new LinkedHashMap<>();
        double total = 0;
        for (int i = 0; i < monthBeans.size(); i++) {
            total += Double.valueOf(monthBeans.get(i).getAmount());
        }
        // Groups the month's bills by category in first-seen order, the same way as the weekly and
        // yearly reports.
        for (int i = 0; i < monthBeans.size(); i++) {
            BillBean item = monthBeans.get(i);
            int categoryId = item.getCategoryId();
            List<CategoryBean> beans;
            if (groupMaps.containsKey(categoryId)) {
                beans = groupMaps.get(categoryId);
            } else {
                beans = new ArrayList<>();
            }
            if (sumBeans.containsKey(categoryId)) {
                sumBeans.put(categoryId, sumBeans.get(categoryId) + Double.valueOf(item.getAmount()));
            } else {
                sumBeans.put(categoryId, Double.valueOf(item.getAmount()));
            }
            beans.add(new CategoryBean(0,
                    item.getCategoryId(),
                    item.getImageId(),
                    item.getCategoryName(),
                    item.getAmount(),
                    Float.valueOf(item.getAmount()),
                    amtMonths));
            groupMaps.put(categoryId, beans);
        }
        for (Map.Entry<Integer, List<CategoryBean>> entry : groupMaps.entrySet()) {
            groupBeans.add(new CategoryGroup(entry.getKey(), (ArrayList<CategoryBean>) entry.getValue()));
        }
        //3、根据分组统计每个分类本月的总消费金额，每天的消费金额记录和比率
        Map<Integer, Double> map = new LinkedHashMap<>();
        List<BillBean> billsByCategory = null;//所有账单记录
        // For each category, adds up its amounts and queries its total for each day of the current
        // month. This gives one series value per day.
        for (int i = 0; i < groupBeans.size(); i++) {
            ArrayList<Object> itemAmountMonth = new ArrayList<>();
            billsByCategory = new ArrayList<>();
            int categoryId = groupBeans.get(i).getCategoryId();
            float category_amount = 0;
            for (int j = 0; j < groupBeans.get(i).getCategoryList().size(); j++) {
                category_amount += Float.valueOf(((CategoryBean) groupBeans.get(i).getCategoryList().get(j)).getCategory_amount());
            }
            map.clear();
            itemAmountMonth.clear();
            //开始按天遍历
            for (int k = 0; k < DateUtils.getLastDayOfMonth(); k++) {
                if (billsByCategory != null) {
                    billsByCategory.clear();
                }
                // The day key is built as the month string, a hyphen, and the day number. For
                // example, day index 4 yields the month string followed by "-5".
                billsByCategory = AccountRepository.getInstance().getBillsByDayCategoryAsc(Integer.valueOf(dateBean.getYearStr()), dateBean.getMonthStr() + "-" + (k + 1), type, groupBeans.get(i).getCategoryId());
                double amt = 0;
                if (billsByCategory.size() > 0) {
                    for (int j = 0; j < billsByCategory.size(); j++) {
                        amt += Double.valueOf(billsByCategory.get(j).getAmount());
                    }
                    map.put(k, amt);
                } else {
                    map.put(k, 0.0);
                }
            }
            for (Map.Entry<Integer, Double> entry : map.entrySet()) {
                itemAmountMonth.add(entry.getValue());
            }
            // The share is a percentage of the month total, rounded to two decimals. For example,
            // 15 of 60 gives 25.0.
            categoryBeans.add(new CategoryBean(0,
                    groupBeans.get(i).getCategoryId(),
                    ((CategoryBean) groupBeans.get(i).getCategoryList().get(0)).getImage_id(),
                    ((CategoryBean) groupBeans.get(i).getCategoryList().get(0)).getCategory_name(),
                    String.valueOf(category_amount),
                    Float.valueOf(decimalFormat.format(category_amount / (float) total * 100)),
                    itemAmountMonth));
        }
        // Divides by the month's length, for example 310 over a 31-day month gives "10.0".
        String avgMoney = String.valueOf(total / DateUtils.getLastDayOfMonth());
        chartBean.setCategoryList(categoryBeans);
        chartBean.setAmountList(amtMonths);
        chartBean.setTotal((float) total);
        chartBean.setAverage(avgMoney);
        return chartBean;
    }

}
