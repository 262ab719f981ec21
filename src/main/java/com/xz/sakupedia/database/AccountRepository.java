/*
 * Reads and writes the app's bills, spending and income categories, and budgets through one
 * greenDAO session that is taken once from DaoManager and shared by every call. Period queries
 * build a start date from a year, month or day and add one day, week, month or year to get the
 * end. Billing_time is then compared against both bounds after they are converted from
 * milliseconds to seconds. Methods that return an Observable defer their database work until
 * subscription, while the List and void methods run at once on the caller's thread. The shared
 * instance is reached only through getInstance.
 */
package com.xz.sakupedia.database;

import com.xz.sakupedia.data.local.entity.Category;
import com.xz.sakupedia.data.local.entity.BillBean;
import com.xz.sakupedia.data.local.entity.BudgetBean;
import com.xz.sakupedia.greendao.gen.DaoSession;
import com.xz.sakupedia.greendao.gen.GAllCategoryBeanDao;
import com.xz.sakupedia.greendao.gen.GBillBeanDao;
import com.xz.sakupedia.greendao.gen.GBudgetBeanDao;
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean;
import com.xz.sakupedia.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AccountRepository {

    /**
     * volatile so that a thread skipping the lock in getInstance sees a fully built repository,
     * never a half-initialized reference.
     */
    private static volatile AccountRepository instance;
    /**
     * Taken once from DaoManager and reused, so every query and write here goes through the same
     * session and its entity cache.
     */
    private DaoSession daoSession;

    private AccountRepository() {
        this.daoSession = DaoManager.getInstance().getDaoSession();
    }

    /**
     * Double-checked locking: the first null test avoids the lock once the instance exists, and
     * the second stops two threads that both saw null from each creating one.
     */
    public static AccountRepository getInstance() {
        if (instance == null) {
            synchronized (AccountRepository.class) {
                if (instance == null) {
                    instance = new AccountRepository();
                }
            }
        }
        return instance;
    }

    //获取某个月所有的日常收支
    public Observable<List<BillBean>> observeBillsByMonth(String year, String month) {
        // The window runs from the first of the month to the first of the next. Both bounds are
        // divided by 1000, so Billing_time is compared in seconds, and between includes both ends.
        Date date = DateUtils.parseDate(year + "-" + month + "-01 00:00:00");
        Date date_next = DateUtils.addMonths(date, 1);
        return toObservable(
                daoSession.getGBillBeanDao()
                        .queryBuilder()
                        .where(GBillBeanDao.Properties.Billing_time.between(
                                DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                        .orderDesc(GBillBeanDao.Properties.Add_time));

    }
    //获取所有类型为push的记账
    public List<BillBean> getPushedBills() {
        // Only bills whose push flag is true, with the newest id first; the query is built and run
        // immediately.
        return daoSession.getGBillBeanDao().queryBuilder().where(GBillBeanDao.Properties.Push.eq(true))
                .orderDesc(GBillBeanDao.Properties.Id).build().list();
    }

    //获取所有记账类型
    public KeepAccountsBean loadKeepAccounts() {
        // Category rows with Type 1 fill the pay list and rows with Type 2 fill the income list,
        // each ordered by Id ascending. Rows of any other type appear in neither list, and a list
        // with no matching rows stays empty rather than null.
        ArrayList<KeepAccountsBean.PayCategory> payCategories = new ArrayList<>();
        ArrayList<KeepAccountsBean.IncomeCategory> incomeCategories = new ArrayList<>();

        List<Category> categories = daoSession.getGAllCategoryBeanDao().queryBuilder()
                .where(GAllCategoryBeanDao.Properties.Type.eq(1))
                .orderAsc(GAllCategoryBeanDao.Properties.Id)
                .build().list();

        List<Category> categories_income = daoSession.getGAllCategoryBeanDao().queryBuilder()
                .where(GAllCategoryBeanDao.Properties.Type.eq(2))
                .orderAsc(GAllCategoryBeanDao.Properties.Id)
                .build().list();

        for (int i = 0; i < categories.size(); i++) {
            // Copies category id, image, type and name into the bean's own category class, so
            // callers get new objects rather than the stored entities.
            payCategories.add(new KeepAccountsBean.PayCategory(
                    categories.get(i).getCategoryId(),
                    categories.get(i).getImageId(),
                    categories.get(i).getType(),
                    categories.get(i).getCategoryName()
            ));
        }

        for (int i = 0; i < categories_income.size(); i++) {
            incomeCategories.add(new KeepAccountsBean.IncomeCategory(
                    categories_income.get(i).getCategoryId(),
                    categories_income.get(i).getImageId(),
                    categories_income.get(i).getType(),
                    categories_income.get(i).getCategoryName()
            ));
        }

        return new KeepAccountsBean(payCategories, incomeCategories);
    }
    //获取所有预算
    public List<BudgetBean> getAllBudgets() {
        // Every budget row, with no filter.
        return daoSession.getGBudgetBeanDao().loadAll();
    }

    //获取某一年，某一月的所有预算；
    public List<BudgetBean> getBudgetsByYearMonth(int year, int month) {
        // The two where calls are combined with AND, so a row must match both year and month.
        return daoSession.getGBudgetBeanDao().queryBuilder()
                .where(GBudgetBeanDao.Properties.Year.eq(year))
                .where(GBudgetBeanDao.Properties.Month.eq(month))
                .orderDesc().build().list();
    }

    // One type over a whole year from the given month; the year chart passes month "1".
    public Observable<List<BillBean>> observeYearBillsOfType(String year, String month, int type) {
        Date date = DateUtils.parseDate(year + "-" + month + "-01 00:00:00");
        // The end is one year after the start, so a start at month 7 gives a window up to the
        // first of month 7 of the next year, spanning two calendar years.
        Date date_next = DateUtils.addYears(date, 1);
        return toObservable(daoSession.getGBillBeanDao()
                .queryBuilder().where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Billing_time.between(DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderDesc(GBillBeanDao.Properties.Add_time));
    }

    //指定类型，加以某月
    public Observable<List<BillBean>> observeBillsOfTypeByMonth(String year, String month, int type) {
        // Same month window as observeBillsByMonth, narrowed to one Type.
        Date date = DateUtils.parseDate(year + "-" + month + "-01 00:00:00");
        Date date_next = DateUtils.addMonths(date, 1);
        return toObservable(daoSession.getGBillBeanDao()
                .queryBuilder().where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000
                        ))
                .orderDesc(GBillBeanDao.Properties.Add_time)
        );
    }

    //获取指定日期起一周内某类型的日常收支
    public Observable<List<BillBean>> observeWeekBillsOfType(String year, String month, int type) {
        // No "-01" is appended, so month must already hold the month and day joined by a dash; the
        // window then spans seven days from that midnight.
        Date date = DateUtils.parseDate(year + "-" + month + " 00:00:00");
        Date date_next = DateUtils.addDays(date, 7);
        return toObservable(daoSession.getGBillBeanDao()
                .queryBuilder()
                .where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderDesc(GBillBeanDao.Properties.Add_time)
        );
    }


    //指定年月和类型
    public List<BillBean> getBillsByMonthAndType(int year, int month, int type) {
        // Same rows as observeBillsOfTypeByMonth, but with int year and month, and run immediately
        // instead of on subscribe.
        Date date = DateUtils.parseDate(year + "-" + month + "-01 00:00:00");
        Date date_next = DateUtils.addMonths(date, 1);
        return daoSession.getGBillBeanDao()
                .queryBuilder().where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderDesc(GBillBeanDao.Properties.Add_time)
                .build()
                .list();

    }

    //指定年月，加上（支出或收入）以及支出或收入的某一个子类型；
    public List<BillBean> getBillsByMonthTypeCategory(int year, int month, int type, int category_id) {
        Date date = DateUtils.parseDate(year + "-" + month + "-01 00:00:00");
        Date date_next = DateUtils.addMonths(date, 1);
        // Type, category and time range must all match; results are ordered with the most recently
        // added first.
        return daoSession.getGBillBeanDao()
                .queryBuilder().where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Category_id.eq(category_id))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderDesc(GBillBeanDao.Properties.Add_time)
                .build()
                .list();
    }

    //获取某天的日常收支
    public List<BillBean> getBillsByDayAndType(int year, int month, int day, int type) {
        // One-day window from midnight of the given day to midnight of the next.
        Date date = DateUtils.parseDate(year + "-" + month + "-" + day + " 00:00:00");
        Date date_next = DateUtils.addDays(date, 1);
        return daoSession.getGBillBeanDao()
                .queryBuilder().where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderDesc(GBillBeanDao.Properties.Add_time)
                .build()
                .list();
    }

    //删除所有bills;
    public void deleteAllBills() {
        // Removes every bill row in one call; categories and budgets are left untouched.
        daoSession.deleteAll(BillBean.class);
    }

    //获取某天（支出或收入）的收支，按记账时间增序；
    public List<BillBean> getBillsByDayOfTypeAsc(int year, String monthDay, int type) {
        // monthDay supplies both month and day. Results come in ascending billing time, unlike the
        // month queries, which sort by Add_time descending.
        Date date = DateUtils.parseDate(year + "-" + monthDay + " 00:00:00");
        Date date_next = DateUtils.addDays(date, 1);
        return daoSession.getGBillBeanDao().queryBuilder()
                .where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderAsc(GBillBeanDao.Properties.Billing_time)
                .build()
                .list();

    }

    //获取某天指定type加子类型的收支，按记账时间增序；
    public List<BillBean> getBillsByDayCategoryAsc(int year, String monthDay, int type, int category_id) {
        Date date = DateUtils.parseDate(year + "-" + monthDay + " 00:00:00");
        Date date_next = DateUtils.addDays(date, 1);
        // Same as getBillsByDayOfTypeAsc, further narrowed to one category_id.
        return daoSession.getGBillBeanDao()
                .queryBuilder()
                .where(GBillBeanDao.Properties.Type.eq(type))
                .where(GBillBeanDao.Properties.Category_id.eq(category_id))
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000, DateUtils.toMillis(date_next) / 1000))
                .orderAsc(GBillBeanDao.Properties.Billing_time)
                .build()
                .list();
    }

    //获取某个月所有的日常收支
    public List<BillBean> getBillsByMonth(String year, String month) {
        Date date = DateUtils.parseDate(year + "-" + month + "-01 00:00:00");
        Date date_next = DateUtils.addMonths(date, 1);
        return daoSession.getGBillBeanDao().queryBuilder()
                .where(GBillBeanDao.Properties.Billing_time.between(
                        DateUtils.toMillis(date) / 1000,
                        DateUtils.toMillis(date_next) / 1000))
                .orderDesc(GBillBeanDao.Properties.Add_time)
                .build().list();
    }

    //插入数据
    public void insertCategories(Category[] categories){
        // Copies the array into a list and inserts all rows in one transaction, so a failure on
        // any row rolls back the whole batch. A plain insert does not replace rows whose keys
        // already exist.
        List<Category> list = new ArrayList<Category>();
        for (int i = 0;i<categories.length;i++){
            list.add(categories[i]);
        }
        daoSession.getGAllCategoryBeanDao().insertInTx(list);
    }
    //插入bill数据
    public Observable<BillBean> insertBill(final int type,
                                       final String category,
                                       final int category_id,
                                       final int coin,
                                       final String note,
                                       final int sub_type,
                                       final String sub_category,
                                       final String note_sub_category,
                                       final Long add_time,
                                       final Long billing_time,
                                       final int interval_type,
                                       final Long interval_id,
                                       final boolean push) {
        // The null id lets greenDAO assign a new key on insert. The bean is built at call time,
        // but nothing is written until the Observable is subscribed.
        final BillBean bill = new BillBean(null, type, category, category_id, coin,
                note, sub_type, sub_category, note_sub_category,add_time,billing_time,
                interval_type,interval_id,push);

        return Observable.create(new ObservableOnSubscribe<BillBean>() {
            @Override
            public void subscribe(ObservableEmitter<BillBean> e) throws Exception {
                if (bill != null){
                    // The insert runs on whichever thread subscribes, so the caller chooses the
                    // scheduler; the subscriber then receives the inserted bean and completion.
                    daoSession.getGBillBeanDao().insert(bill);
                    e.onNext(bill);
                    e.onComplete();
                }
            }
        });
    }


    //插入预算
    public Observable<BudgetBean> insertBudget(final int year,
                                             final int month,
                                             final String coin,
                                             final boolean monthly) {
        // With a null id, insertOrReplace adds a new row; a budget whose key already existed would
        // be overwritten instead.
        final BudgetBean budget = new BudgetBean(null, year, month, coin, monthly);
        return Observable.create(new ObservableOnSubscribe<BudgetBean>() {
            @Override
            public void subscribe(ObservableEmitter<BudgetBean> e) throws Exception {
                if (budget != null) {
                    daoSession.getGBudgetBeanDao().insertOrReplace(budget);
                    e.onNext(budget);
                    e.onComplete();
                }
            }
        });
    }

    //更新预算
    public Observable<BudgetBean> updateBudget(final Long id,
                                             final int year,
                                             final int month,
                                             final String coin,
                                             final boolean monthly) {
        // update matches the row by id, so id must name an existing budget; year, month, coin and
        // monthly are all overwritten with the given values.
        final BudgetBean budget = new BudgetBean(id, year, month, coin, monthly);
        return Observable.create(new ObservableOnSubscribe<BudgetBean>() {
            @Override
            public void subscribe(ObservableEmitter<BudgetBean> e) throws Exception {
                if (budget != null) {
                    daoSession.getGBudgetBeanDao().update(budget);
                    e.onNext(budget);
                    e.onComplete();
                }
            }
        });
    }

    //删除所有预算
    public void deleteAllBudgets() {
        daoSession.deleteAll(BudgetBean.class);
    }

    //指定id删除某笔收支
    public void deleteBill(int bill_id) {
        // unique returns null when no row has this id, so deleting an unknown id does nothing.
        BillBean bill = daoSession.getGBillBeanDao()
                .queryBuilder()
                .where(GBillBeanDao.Properties.Id.eq(bill_id)).build().unique();

        if (bill != null) {

            daoSession.getGBillBeanDao().delete(bill);
        }
    }
    //更新某笔收支
    public void updateBill(int id,String sub_coin,Long billing_time,String note_sub_category) {

        // Loads the stored bill so that every field other than sub coin, billing time and
        // sub-category note keeps its saved value when the whole row is written back.
        BillBean bill = daoSession.getGBillBeanDao().queryBuilder()
                .where(GBillBeanDao.Properties.Id.eq(id)).build().unique();
        if (bill != null) {
            bill.setSubCoin(sub_coin);
            bill.setBillingTime(billing_time);
            bill.setNoteSubCategory(note_sub_category);
            daoSession.getGBillBeanDao().update(bill);
        }
    }

    /**
     * Wraps a query builder so the query runs only on subscription. Each subscriber triggers a
     * fresh list() call and gets the rows as they are at that moment, followed by completion. An
     * exception thrown by the query reaches the subscriber as an error through Observable.create.
     */
    private  <T> Observable<List<T>> toObservable(final QueryBuilder<T> q) {
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(ObservableEmitter<List<T>> e) throws Exception {

                List<T> list = q.list();
                e.onNext(list);
                e.onComplete();

            }
        });
    }

}
