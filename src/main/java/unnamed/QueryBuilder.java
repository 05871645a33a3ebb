/*
 * Returns SQL text by plain string joining. qry is pasted in as given, so it must start with its
 * own space and carry any quoting.
 */
package unnamed;

/**
 * Builds the SELECT that CesdLottoDatabase.queryRows runs for a filter number. s names a table or
 * view (16, 17), or is a whole SELECT that qry completes; the other filters have fixed SQL.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    public static String buildQuery(final int filter, final String qry, final String s) {
        switch (filter) {
            // For example, qry " where game_size = 9" limits the random pick to those puzzles, and
            // the outer query then returns every row of the one picked.
            case 9:
                // the rows of one random puzzle that matches qry, in row order
                return "select snumbers, isolution, rownumber from tbl_suokudo where isolution = "
                        + "(select isolution from tbl_suokudo" + qry + " order by random() limit 1) order by rownumber";
            case 12:
                // the saved puzzle, with its style and size from tbl_suokudo
                return "select s.compnumids, s.slnnumbers, s.cnumbers, s.gametype, s.elapsedtime, t.game_type, t.game_size"
                        + " from tbl_suokudosln s join tbl_suokudo t on t.isolution = s.isolution" + qry + " limit 1";
            case 13:
                return "select settingname, valuetxt, defaultvalue, iautoid from tbl_settings" + qry;
            case 16:
            case 17:
                // For example, filter 16 with s tbl_gamessaved and qry " where gamename = 'a'"
                // gives select * from tbl_gamessaved where gamename = 'a'.
                return "select * from " + s + qry;
            case 18:
                // Filter 18 ignores both qry and s.
                return "select dbversion from tbl_dbversion";
            case 20:
            case 21:
            case 26:
            case 27:
            case 28:
            case 30:
            case 31:
                // Here s is a whole SELECT: filter 21 with s "select extra from tbl_dbversion" and
                // an empty qry returns s unchanged.
                return s + qry;
            default:
                // Any other filter, for example 10, throws instead of returning SQL.
                throw new IllegalArgumentException("No query for filter " + filter);
        }
    }
}
