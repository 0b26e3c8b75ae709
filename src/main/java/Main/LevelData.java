/*
 * Static data for nine levels, in the same order in both tables: two image resource names per
 * level, and five points per level. Each point is stored as {x, y, x, y} in a 240-pixel-wide
 * layout that Board scales to the screen width.
 */
package Main;

public final class LevelData {
    static String[][] resourcePairs = {{"/001", "/001-2"}, {"/002", "/002-2"}, {"/003", "/003-2"},
            {"/004", "/004-2"}, {"/005", "/005-2"}, {"/006", "/006-2"}, {"/007", "/007-2"}, {"/008", "/008-2"},
            {"/009", "/009-2"}};

    /**
     * For every point in every level, columns 2 and 3 repeat columns 0 and 1.
     */
    private static int[][] level1Points = {{79, 30, 79, 30}, {169, 30, 169, 30}, {30, 68, 30, 68},
            {123, 113, 123, 113}, {172, 113, 172, 113}};
    private static int[][] level2Points = {{14, 28, 14, 28}, {9, 106, 9, 106}, {71, 72, 71, 72},
            {58, 116, 58, 116}, {149, 122, 149, 122}};
    private static int[][] level3Points = {{32, 27, 32, 27}, {46, 98, 46, 98}, {92, 27, 92, 27},
            {166, 8, 166, 8}, {166, 108, 166, 108}};
    private static int[][] level4Points = {{39, 14, 39, 14}, {64, 51, 64, 51}, {45, 112, 45, 112},
            {139, 68, 139, 68}, {183, 82, 183, 82}};
    private static int[][] level5Points = {{88, 22, 88, 22}, {129, 78, 129, 78}, {153, 59, 153, 59},
            {187, 78, 187, 78}, {155, 122, 155, 122}};
    private static int[][] level6Points = {{102, 12, 102, 12}, {102, 58, 102, 58}, {102, 100, 102, 100},
            {102, 135, 102, 135}, {75, 81, 75, 81}};
    private static int[][] level7Points = {{43, 48, 43, 48}, {99, 36, 99, 36}, {148, 36, 148, 36},
            {99, 83, 99, 83}, {185, 83, 185, 83}};
    private static int[][] level8Points = {{39, 71, 39, 71}, {38, 118, 38, 118}, {116, 96, 116, 96},
            {165, 118, 165, 118}, {187, 74, 187, 74}};
    private static int[][] level9Points = {{20, 106, 20, 106}, {56, 55, 56, 55}, {88, 39, 88, 39},
            {149, 39, 149, 39}, {179, 116, 179, 116}};

    /**
     * Indexed by level; each entry has exactly the five rows of four values that the Board
     * constructor reads.
     */
    static int[][][] levels = {level1Points, level2Points, level3Points, level4Points, level5Points,
            level6Points, level7Points, level8Points, level9Points};
}
