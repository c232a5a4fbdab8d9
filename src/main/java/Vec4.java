public final class Vec4
{
    public int[] coords = new int[4] ;

    public Vec4(){
        coords[1] = coords[0] = coords[2] = 0;
        coords[3] = 1;
    }

    public Vec4(int x,int y,int z){
        coords[0] = x;
        coords[1] = y;
        coords[2] = z;
        coords[3] = 1;
    }

    public final void set(int x,int y,int z){
        coords[0] = x;
        coords[1] = y;
        coords[2] = z;
//        w
        coords[3] = 1;
    }

    public final void translate(int x,int y,int z){
        coords[0] += x;
        coords[1] += y;
        coords[2] += z;
    }

    public final void transform(Mat4 m){
        int[] temp = new int[4];

//        temp = m times this, divided by the matrix scale m[3][3]
        for(int i=0;i<4;++i){
            temp[i]=0;
            for(int j=0;j<4;++j){
                // Each product is divided on its own, so truncation is per term; with the 0x4000
                // scale, a coordinate beyond 131071 in magnitude overflows the int product.
                temp[i]+=(coords[j]*m.m[i][j])/m.m[3][3];
            }
        }

//        transfer temp to this
        for( int i=0;i<4;++i){
            coords[i] = temp[i];
        }
    }

//   EMULATE PERSPECTIVE VIEWING
    public final void project(int dist){
//        x = xd/z  , y = yd/z, relative to the screen centre (120,160)
        coords[0] = ((120+(coords[0]*dist)/(coords[2])));
        // Screen y grows downward, hence the subtraction; a z of 0 throws ArithmeticException
        // here.
        coords[1] = ((160-(coords[1]*dist)/(coords[2])));
//        z becomes the negated reciprocal
        coords[2] = -1/(coords[2]);
    }

}
