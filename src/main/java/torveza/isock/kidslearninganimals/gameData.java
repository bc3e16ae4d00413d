/*
 * Keeps one day's game tally (year, month, day, games played, wins) and turns it to and from a
 * text record of the form "year-month-day-total-wins;", with the record constructor reading back
 * what getString() writes. The two range methods compare the stored date against a bound field by
 * field, so a caller can keep the days in a date window.
 */
package torveza.isock.kidslearninganimals;

public class gameData {

    String year;
    int month;
    int day;
    int total_games;
    int wins;

    gameData(String year,int month,int day)
    {
        this.year=year;
        this.month=month;
        this.day=day;
        this.total_games=0;
        this.wins=0;
    }

    // Parses a record written by getString(): "year-month-day-total_games-wins;"
    gameData(String line)
    {
        int v_cursor_ini=0;
        int v_cursor_fin=0;
        // Reads the first four dash-ended fields, moving the cursor past each dash; a missing dash
        // makes indexOf return -1 and substring throw.
        for(int i=0;i<4;i++)
        {
            v_cursor_fin = line.indexOf('-',v_cursor_ini);
            switch (i)
            {
                case 0:this.year = line.substring(v_cursor_ini,v_cursor_fin);break;
                // %2d pads single digits with a space, so month 3 is stored as " 3"; the
                // replacement turns it into "03", which parses to 3.
                case 1:this.month = Integer.parseInt(line.substring(v_cursor_ini,v_cursor_fin).replaceAll(" ","0"));break;
                case 2:this.day=Integer.parseInt(line.substring(v_cursor_ini,v_cursor_fin).replaceAll(" ","0"));break;
                case 3:this.total_games=Integer.parseInt(line.substring(v_cursor_ini,v_cursor_fin).replaceAll(" ","0"));break;
            }
            v_cursor_ini=v_cursor_fin+1;
        }
        // Wins is the last field and ends at the semicolon, not at a dash.
        int v_final= line.indexOf(';',v_cursor_ini);
        this.wins=Integer.parseInt(line.substring(v_cursor_ini,v_final).replaceAll(" ","0"));
    }

    public void addGameData(Boolean won)
    {
        this.total_games++;
        if (won)   this.wins++;
    }

    public String getString()
    {
        return String.format("%4s-%2d-%2d-%d-%d;",year,month,day,total_games,wins);
    }

    public Boolean isDayEqual(String fecha_year,int fecha_month,int fecha_day)
    {
        if (this.year.equals(fecha_year) && fecha_month ==this.month && fecha_day == this.day)
            return true;
        else
            return false;
    }

    /**
     * Returns at the first field that differs; equal dates count as inside, so 2023-5-10 against a
     * minimum of 2023-5-10 gives true.
     */
    public Boolean isDateAboveRange(String year_min,int month_min,int day_min)
    {
        int current_year = Integer.parseInt(this.year);
        int min_year = Integer.parseInt(year_min);
        if (current_year != min_year)
            return current_year > min_year;
        if (this.month != month_min)
            return this.month > month_min;
        return this.day>=day_min;
    }

    /**
     * Inclusive upper bound, checked in the same year, month, day order as the lower bound.
     */
    public Boolean isDateBelowRange(String year_max,int month_max,int day_max)
    {
        int current_year = Integer.parseInt(this.year);
        int max_year = Integer.parseInt(year_max);
        if (current_year != max_year)
            return current_year < max_year;
        if (this.month != month_max)
            return this.month < month_max;
        return this.day<=day_max;
    }
}
